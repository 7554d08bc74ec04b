package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.AbstractDataQueryProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.batchprocess.HL7ProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

/**
 * 
 * This class implements a DataQueryProcess that calls the ADR.Hl7_Archive_Pkg.Hl7_Archive_Control
 * stored procedure via hibernate and records the status it returns.
 * 
 */

public class ArchiveHL7Process extends AbstractDataQueryProcess
{


    /**
     * process the status values returned by the stored procedure.
     * 
     * @param context
     *     the context of the execution
     */
    protected void processData( final DataProcessExecutionContext context, final List acquiredData )
    {
        if (logger.isInfoEnabled())
        {
            logger.info( "ArchiveHL7Process: Query result Size=" + (acquiredData == null ? 0 : acquiredData.size()) );
        }
        if (acquiredData == null)
        {
            return;
        }

        //using for loop to loop the success counter  
        for (int i = 0; i < acquiredData.size(); i++)
        {
           
            // This cast holds only because createProcessStatistics returns an
            // HL7ProcessStatistics.
            HL7ProcessStatistics hl7stats = (HL7ProcessStatistics) context.getProcessStatistics();
            hl7stats.incrementNumberOfSuccessfulRecords();
            hl7stats.setSpReturnedStatus((String)acquiredData.get(i));
            logger.info( "This is the returned result from the stored procedure: " + acquiredData.get(i) );

        }

        if (logger.isDebugEnabled())
        {
            logger.debug( "ArchiveHL7Process: Processing complete." );
            logger.debug( "ArchiveHL7Process: Successful records count = " + context.getProcessStatistics().getNumberOfSuccessfulRecords() );
            logger.debug( "ArchiveHL7Process: Failure records count =" + context.getProcessStatistics().getNumberOfErrorRecords() );
        }
    }

    

    /**
     * return a list holding the status returned by the stored procedure
     */
    protected List executeQuery( final DataQueryProcessExecutionContext context ) throws Exception
    {
        List results = new ArrayList();
        //Set a variable to hold the parameter for the stored procedure; null if no execution arguments were given
        Object args = context.getExecutionArguments();
        
        //defaulting to 1 - Archive records
        int defaultArg = 1;
        int incomingSpArg;
        if (args != null){
        	// Execution arguments must be a String holding an integer. Anything else throws before
        	// the stored procedure is called.
        	incomingSpArg = Integer.parseInt((String)args);
        }else{
        	incomingSpArg = defaultArg;
        }
        
        // Ensure the execution is not interrupted by a user via the web interface.
        if (context.isInterrupted())
        {
            // An interrupted run still calls the procedure, but with argument 0 instead of the
            // requested or default value.
            incomingSpArg = 0;
        }
        
        // The argument is copied into a final local so the anonymous callback below can capture
        // it.
        final int spArg = incomingSpArg;

        
        AbstractDAOAction callback = new AbstractDAOAction()
        {

            public List execute( final Session session ) throws DAOException
            {
                List<String> results = new ArrayList<String>();
                try
                {
                	
                	// Placeholder 1 is the function's return value and placeholder 2 is its
                	// argument. The register and set calls below must use these same indices.
                	CallableStatement call = session.connection().prepareCall("{? = call ADR.Hl7_Archive_Pkg.Hl7_Archive_Control(?)}");
                	call.registerOutParameter( 1, java.sql.Types.VARCHAR);
                	call.setInt(2, spArg); 
                	call.execute();
                	String returnedResult = call.getString(1);
                	results.add(returnedResult);
                }
                catch (SQLException ex)
                {
                    // SQL failures are rethrown as DAOException so callers of the DAO see one
                    // exception type.
                    throw new DAOException( "Failed to execute prepare statement: ", ex );
                }
                return results;
            }

        };

        // The callback always returns a one-element list, so processData counts exactly one
        // successful record per run.
        results = (List) getDao().execute( callback );
 
        return results;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet
     */
    @Override
    public void afterPropertiesSet()
    {
        super.afterPropertiesSet();
    }

    /**
     * Create an instance of ProcessStatistics for this specific task.
     * 
     * @return the new ProcessStatistics instance.
     */
    protected ProcessStatistics createProcessStatistics()
    {
        // processData casts the statistics to HL7ProcessStatistics, so this must keep returning
        // that type.
        return new HL7ProcessStatistics();
    }


}
