package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HandbookMailingResponseAddressFileProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * This class is used by Handbook to process the mailing response file.
 *
 * For each row/record of data:
 * 1.Check for any missing information, if all there then do the following else add error to exception list - continue.
 * 2.Check the product ID and find the mail queue entry by its UID.
 * 3.Apply edits - veteranid = ICN checksum of the person's vpid
 * 4.verify receipt of document (Handbook service call)
 * 5.Update the mail queue status using Handbook service call.
 *
 */
public class HandbookMailingResponseAddressFileProcess extends AbstractDataFileSingleRowIncrementProcess
    implements Serializable
{
    protected PersonService personService;
    private HandBookService handBookService;
    private LookupService lookupService;
    /**
     * Holds the raw text of the current row for error messages. It is overwritten on every record
     * and is shared instance state.
     */
    private String rawData = null;
    /**
     * Taken once from the context on the first call. If the cast fails, only the error is logged
     * and this stays null.
     */
    private HandbookMailingResponseAddressFileProcessStatistics stats = null;

    /**
     * Process each record entry for the job.
     *
     * @param context the DataFileProcessExecutionContext for job
     * @param acquiredData the acquired DAta list
     */
    public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData)
    {
        // An empty list returns without writing job results.
        if (acquiredData.isEmpty())
        {
            logger.info("no records");
            return;
        }
        logger.info("processing a new record");

        // get the stats object of this run
        if (stats != context.getProcessStatistics())
        {
            try
            {
                stats = (HandbookMailingResponseAddressFileProcessStatistics) 
                    context.getProcessStatistics();                                
            }
            catch (ClassCastException cex)
            {
                logger.error("ClassCastException crap! : ", cex);
            }
        }
        
        for (int i = 0; i < acquiredData.size(); i++)
        {
            try
            {
                Object obj = acquiredData.get(i);
                // A false result writes the final job results and skips every remaining row in the
                // list.
                if (processDataRecord(context, obj) == false)
                {
                    logger.info("one record sent back false - stopping processDataRecords");
                    updateJobResultsLast(context);
                    return;
                }
                else
                {
                    if (isKeepProcessedData())
                    {
                        context.getProcessedData().add(obj);
                        logger.info("adding processDataRecord " + i);
                    }
                    else
                    {
                        // When processed data is not kept, job results are written after every
                        // row. The end date and result therefore track the latest row.
                        logger.info("NO MORE DATA run any clean up");
                        updateJobResultsLast(context);
                    }
                }
            }
            catch(RuntimeException e)
            {
                // A runtime failure is recorded with the current raw row, and the loop continues
                // with the next record.
                if(logger.isErrorEnabled())
                {
                    logger.error("RuntimeException processDataRecords^" + e.getMessage() + "^" + rawData);

                }
                context.getExceptionData().add(createExceptionObject("RuntimeException processDataRecords^" +
                    rawData + "^" + e.fillInStackTrace()));
            }
        }
    }

    /**
     * The method used to process one handbook record.
     * See if this is a 400H, B or F,all other types are not processed.
     *
     * We will do the following here:
     * 1.Find the handbook record using the UID.
     * 2.Do validation on the record retrieved from the file.
     * 3.Use the handbook service to verify the mailing.
     * 4.Use the handbook service to mark the record as mailed thru cms.
     *
     * @param context the DataFileProcessExecutionContext
     * @param bean - the business object
     * @return returns a boolean.
     */
    protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean)
    {
        HandbookMailingResponseAddressFileData dataRecord = (HandbookMailingResponseAddressFileData)bean;
        // Every path returns this unchanged value. Record failures are reported through the error
        // count and exception data instead, so the file run keeps going.
        boolean success = true;

        // get file data
        rawData = context.getCurrentRowRawData();
        // Expects eight digits: two-digit month, two-digit day and four-digit year. Parsing is
        // lenient by default, so an out-of-range month or day rolls over instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyy");
        try
        {
            // Verify Required fields exist
            if (dataRecord.validateData().size() > 0)
            {
                List invalidData = dataRecord.validateData();
                String errMsg = "";
                for (int i = 0; i < invalidData.size(); i++)
                {
                	// Each invalid-field message gets a "^" prefix, so ["a","b"] gives "^a^b".
                	errMsg += "^" + ((String) invalidData.get(i));
                }

                // Required Fields missing
                logger.error("Failed - Missing Required Fields" + errMsg);
                context.getExceptionData().add(
                    createExceptionObject("Failed - Missing Required Fields" + errMsg+"^"+rawData));

                context.getProcessStatistics().incrementNumberOfErrorRecords();
                return success;
            }

            // See if Product ID is H400H,H400B,H400F
            String formName = dataRecord.getProdNumText();
            // Matching is exact and case-sensitive. Any other product id is counted as an error
            // and goes no further.
            if (formName.equals("H400H"))
            {
                // just counting records processed
                stats.incrementH400HRecordsProcessed();
            }
            else if (formName.equals("H400B"))
            {
                // just counting records processed
                stats.incrementH400BRecords();
            }
            else if (formName.equals("H400F"))
            {
                stats.incrementH400FRecords();
            }
            else
            {
                logger.info("Invalid Product ID^"+rawData);
                context.getExceptionData().add(createExceptionObject("Invalid Product ID^"+rawData));
                context.getProcessStatistics().incrementNumberOfErrorRecords();
                return success;
            }

            // Get the Handbook Mail Queue Data
            HandBookMailQueue mailQueue = new HandBookMailQueue();
            try
            {
                // A lookup exception and a null result are both counted as an invalid request id.
                mailQueue = this.handBookService.findHandBookByIdentifier(dataRecord.getUID());

            }
            catch(Exception ex)
            {
                logger.error("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^"
                    + ex.getMessage()+"^"+rawData);
                        
                context.getExceptionData().add("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^"
                    + rawData + "^" + ex.fillInStackTrace());

                // treat as a failure
                context.getProcessStatistics().incrementNumberOfErrorRecords();

                return success;
            }
            if (mailQueue == null)
            {
                logger.error("Invalid Request ID^mailQueue is null^"+ rawData);

                context.getExceptionData().add("Invalid Request ID^mailQueue is null^" + rawData);

                context.getProcessStatistics().incrementNumberOfErrorRecords();
                return success;
            }

            String vpidCompare = null;
            String icnCompare = null;
            try
            {

                String personId = String.valueOf(mailQueue.getPersonId());
                PersonIdEntityKey pkey = CommonEntityKeyFactory.createPersonIdEntityKey(personId);
                // The VPID is kept for the receipt check, and its ICN checksum is what gets
                // compared with the file's veteran id.
                vpidCompare = personService.getVPIDByPersonId(pkey).getVPID();
                // get the ICN checksum for the vpid
                icnCompare = this.handBookService.getICNChecksumForVpid(vpidCompare);
                logger.info("does ["+dataRecord.getVPID() + "] = ["+icnCompare+"]");
            }
            catch(Exception ex)
            {
                logger.error("Exception - getVPIDByPersonId failed^" + rawData + "^" + ex.fillInStackTrace());
                context.getExceptionData().add("Exception - getVPIDByPersonId failed^" + rawData + "^" +
                    ex.fillInStackTrace());

                // treat as a failure
                context.getProcessStatistics().incrementNumberOfErrorRecords();

                return success;
            }
            // compare vpid from data record to the ICN checksum
            if (!icnCompare.equals(dataRecord.getVPID()))
            {
                logger.error("Invalid Veteran ID^" + rawData);

                context.getExceptionData().add("Invalid Veteran Id^" + rawData);

                context.getProcessStatistics().incrementNumberOfErrorRecords();
                return success;
            }

            boolean receiptVerified = this.handBookService.verifyDocumentReceipt(vpidCompare,dataRecord.getUID());

            if (receiptVerified == false)
            {
                logger.error("document verified is false vpidCompare=" + vpidCompare + "^" + rawData);

                // Only a failed receipt check adds the raw row to the failed data, on top of the
                // exception entry.
                context.getFailedData().add(rawData);

                context.getExceptionData().add("Verify Receipt Failed^"+rawData);

                context.getProcessStatistics().incrementNumberOfErrorRecords();
                return success;
            }

            // Now do the last call to update the mail status
            String uid = dataRecord.getUID();
            try
            {
                HandBookMailStatusType statusType =
                        lookupService.getHandBookMailingStatusTypeByCode(HandBookMailStatusType.MAILED_BY_CMS.getCode());

                // A bad mailed date is caught below, so the status is not saved and the record
                // counts as an error.
                Date mailedDate = dateFormat.parse(dataRecord.getDatemailed());
                // status record of the mail queue
                mailQueue.getHandBookMailStatus().setSentToUPSDate(mailedDate);
                this.handBookService.saveHandbookMailStatus(mailQueue, statusType);
                
                context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
                return success;
            }
            catch(Exception ex)
            {
                logger.error("processDataRecord updateStatus update Exception uid="
                    + uid +" : " + rawData, ex);

                context.getExceptionData().add(
                    "Exception - updateStatus" + rawData + "^" + ex.fillInStackTrace());

                context.getProcessStatistics().incrementNumberOfErrorRecords();
                return success;
            }
        }
        catch (Exception ex)
        {
            logger.error("processDataRecord - Exception processing data record^" + rawData,
                ex.fillInStackTrace());

            context.getProcessStatistics().incrementNumberOfErrorRecords();

            context.getExceptionData().add(createExceptionObject(
                "processDataRecord - Exception processing data record^" + rawData + "^" + ex.fillInStackTrace()));

            return success;
        }
    }

    /**
     * Checks to make sure required dependencies are set.
     */
    public void afterPropertiesSet()
    {
        super.afterPropertiesSet();

        Validate.notNull(personService, "personService is required");
    }

    /**
     * Sets the processing end date and updates the job result with the final statistics.
     *
     * @param context the context to use
     */
    private void updateJobResultsLast(DataFileProcessExecutionContext context)
    {
        stats.setProcessingEndDate(new Date());
        updateJobResult(context);
    }

    public PersonService getPersonService()
    {
        return personService;
    }

    public void setPersonService(PersonService personService)
    {
        this.personService = personService;
    }

    public HandBookService getHandBookService()
    {
        return handBookService;
    }

    public void setHandBookService(HandBookService handBookService)
    {
        this.handBookService = handBookService;
    }
    
    /**
     * @return the lookupService
     */
    public LookupService getLookupService() {
        return lookupService;
    }

    /**
     * @param lookupService the lookupService to set
     */
    public void setLookupService(LookupService lookupService) {
        this.lookupService = lookupService;
    }

    /**
     * Override the abstract createProcessStatistics method to return
     * the statistics relevant to the Handbook Mailing process.
     *
     * @return a statistics object relevant to this process.
     */
    protected ProcessStatistics createProcessStatistics()
    {
        // The cast in processDataRecords succeeds only when the context's statistics come from
        // this method.
        return new HandbookMailingResponseAddressFileProcessStatistics();
    }
}
