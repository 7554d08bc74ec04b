/*
 * Runs the CD conversion over a queried list of rows, one person per row. For each row,
 * processData reads the person ID from the first column and loads the person through
 * PersonService. It then asks MessagingService to convert that person: a true result counts as a
 * success, false counts as not converted, and any exception counts as an error. Both services are
 * set through setters and checked in afterPropertiesSet.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StopWatchLogger;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.Validate;

/**
 * A DataProcess implementation that runs the CD conversion for each queried person
 * and counts the records that were not converted.
 * 
 */
public class CDConversionProcess extends AbstractDataQueryIncrementalProcess
{
    /**
     * Both services must be non-null, as afterPropertiesSet checks. processData calls
     * personService once per row and messagingService once per person found.
     */
    private PersonService personService = null;
    private MessagingService messagingService = null;

    /**
     * Returns CDConversionStatistics because processData and its debug logging cast the context
     * statistics to that type to count and report records that were not converted.
     */
    protected ProcessStatistics createProcessStatistics()
    {
        return new CDConversionStatistics();
    }

    protected void processData( final DataQueryProcessExecutionContext context, final List acquiredData )
    {
        if(logger.isInfoEnabled())
        {
            logger.info( "CD Conversion Process: Query result Size=" + (acquiredData == null ? 0 : acquiredData.size()) );
        }
        // A null list ends the run with no counts changed; an empty list skips the loop with the
        // same effect.
        if(acquiredData == null)
        {
            return;
        }
        
        StopWatchLogger watch = null;
        Person person = null;
        // The interruption check runs before each row, so once it is true the remaining rows are
        // neither processed nor counted.
        for ( int i = 0; i < acquiredData.size() && !isInterrupted( context ); i++ )
        {
            if(logger.isDebugEnabled())
            {
                watch = new StopWatchLogger( ClassUtils.getShortClassName( this.getClass() ) + " processData[" + i + "]" );
                watch.start();
            }

            // These casts sit outside the try block, so a row that is not an Object[] with a
            // BigDecimal in its first column ends processData with an exception instead of being
            // counted as an error record.
            Object[] row = (Object[]) (acquiredData.get( i ));
            BigDecimal personId = (BigDecimal) row[0];
            try
            {
                person = personService.getPerson(new PersonIdEntityKeyImpl(personId));
                // A missing person is turned into a ServiceException so that the catch below
                // counts it as an error record and names its person ID.
                if (person == null)
                {
                    throw new ServiceException("Unable to find Person with personId= " + personId);
                }
                boolean hasDescriptor = messagingService.processCDConversion(person);
                if (hasDescriptor)
                {
                    context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
                }
                else
                {
                    ((CDConversionStatistics)context.getProcessStatistics()).incrementNumberNotConverted();
                    // A false result counts only as not converted, not as an error, but it still
                    // adds a line naming the person ID to the exception data.
                    context.getExceptionData().add("Record not converted for person ID: " + personId);
                }
            }
            catch(Exception ex)
            {
                // Any exception from the lookup or the conversion is counted and logged here, and
                // the loop goes on with the next row.
                context.getProcessStatistics().incrementNumberOfErrorRecords();
                String errMsg = "Error convertig CD data for person " + personId;
                context.getExceptionData().add(errMsg + ". Reason: " + ex.getMessage() + ".\n   Details: " + ex);
                if (logger.isWarnEnabled())
                {
                    logger.warn(errMsg + " Reason: ", ex);
                }
            }
            finally
            {
                if(logger.isDebugEnabled())
                {
                    watch.stopAndLog();
                }
            }   
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug( "CDConversionProcess: Processing complete." );
            logger.debug( "CDConversionProcess: Successful records count = " + context.getProcessStatistics().getNumberOfSuccessfulRecords() );
            logger.debug( "CDConversionProcess: Person records not converted to CD Descriptors = " + 
                          ((CDConversionStatistics)context.getProcessStatistics()).getNumberNotConverted() );
            logger.debug( "CDConversionProcess: Failure records count =" + context.getProcessStatistics().getNumberOfErrorRecords() );
        }
    }
    
    @Override
    public void afterPropertiesSet()
    {
        super.afterPropertiesSet();

        Validate.notNull( personService, "A PersonService is needed" );
        Validate.notNull(messagingService, "A MessagingService is needed");
    }

    /**
     * @return the personService
     */
    public PersonService getPersonService()
    {
        return personService;
    }

    /**
     * @param personService
     *            the personService to set
     */
    public void setPersonService( PersonService personService )
    {
        this.personService = personService;
    }

    /**
     * @return the messagingService
     */
    public MessagingService getMessagingService()
    {
        return messagingService;
    }

    /**
     * @param messagingService the messagingService to set
     */
    public void setMessagingService(MessagingService messagingService)
    {
        this.messagingService = messagingService;
    }


}
