/*
 * Reads rows of a handbook mailing error response file and, for each row that passes its checks,
 * marks the matching handbook mail queue entry as errored by CMS and appends the row's failure
 * text to the stored error text. processDataRecords binds the typed statistics and feeds each
 * parsed row to processDataRecord. processDataRecord first records the failure reason per form,
 * then checks required fields, the product number (F400H, F400B or F400F), the mail queue entry
 * found by UID and the veteran identifier, and then saves the new status. A failing step adds a
 * caret-separated entry with the raw row to the context's exception data and raises the error
 * count without stopping the batch. The stats and rawData fields carry state between these methods
 * across rows.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HandbookMailingResponseErrorFileProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HandbookMailingResponseErrorFileProcess 
	extends AbstractDataFileSingleRowIncrementProcess implements Serializable {
    private PersonService personService;
    private DemographicService demographicService;
    private HandBookService handBookService;
    private LookupService lookupService;
    /**
     * Raw text of the current row, set at the start of processDataRecord and used in every error
     * message, including those logged by processDataRecords.
     */
    private String rawData = null;
	/**
	 * Typed statistics bound from the context; it holds the per-form counters and the failure
	 * reason lists.
	 */
	private HandbookMailingResponseErrorFileProcessStatistics stats;
	
	/**
	 * Per-row loop for one batch. Here a false result and a RuntimeException from a row each also
	 * raise the error count, in addition to the exception entry.
	 */
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		if(acquiredData.isEmpty())
			logger.info("no records");
		else {
			logger.info("processing a new record");
	        // Statistics are taken from the context whenever it holds a different statistics object
	        // than the one in use. If the cast fails, stats is not replaced.
	        if(stats != context.getProcessStatistics())
	        {
	            try
	            {
	                this.stats = (HandbookMailingResponseErrorFileProcessStatistics)context.getProcessStatistics();
	            }
	            catch(ClassCastException cex)
	            {
	                logger.error("ClassCastException : ", cex);
	            }
	        }
	        for(int i = 0; i < acquiredData.size(); i++)
	        {
	            try
	            {
	                Object obj = acquiredData.get(i);
	                if(!processDataRecord(context, obj))
	                {
	                    logger.info("one record sent back false - stopping processDataRecords");
	                    context.getProcessStatistics().incrementNumberOfErrorRecords();
	                    updateJobResultsLast(context);
	                    return;
	                }
	                if(isKeepProcessedData())
	                {
	                    context.getProcessedData().add(obj);
	                    // The log shows the zero-based index of the row within this batch.
	                    logger.info((new StringBuilder()).append("adding processDataRecord ").append(i).toString());
	                } else
	                {
	                	// When processed rows are not kept, the end date and job result are
	                	// refreshed after every row.
	                	logger.info("NO MORE DATA run any clean up");
	                    updateJobResultsLast(context);
	                }
	            }
	            catch(RuntimeException e)
	            {
	                if(logger.isErrorEnabled())
	                    logger.error("RuntimeException processDataRecords^" + e.getMessage() + "^"+ rawData);
	                context.getProcessStatistics().incrementNumberOfErrorRecords();
	                context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("RuntimeException processDataRecords^").append(rawData).append("^").append(e.fillInStackTrace()).toString()));
	            }
	        }
		}
	}

	/* (non-Javadoc)
	 * @see gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess#processDataRecord(gov.va.med.fw.batchprocess.DataFileProcessExecutionContext, java.lang.Object)
	 */
	protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean) {
	    // The cast is outside the try, so a wrong row type throws ClassCastException to the
	    // handler in processDataRecords.
	    HandbookMailingResponseErrorFileData dataRecord = (HandbookMailingResponseErrorFileData)bean;
	    boolean success = true;
	    rawData = context.getCurrentRowRawData();
	    //accumulate the error message for the record
	    addReason(dataRecord.getProdNumText(),dataRecord.getFailed() );
	    //now validate the data
	    try {
	    	//check for records with missing data
	        if(dataRecord.validateData().size() > 0) {
	            // Each missing-field entry is prefixed with a caret, so entries A and B give
	            // "^A^B".
	            List invalidData = dataRecord.validateData();
	            String errMsg = "";
	            for(int i = 0; i < invalidData.size(); i++)
	                errMsg = (new StringBuilder()).append(errMsg).append("^").append((String)invalidData.get(i)).toString();
	            logger.error((new StringBuilder()).append("Failed - Missing Required Fields").append(errMsg).toString());
	            context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("Failed - Missing Required Fields").append(errMsg).append("^").append(rawData).toString()));
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        //determine record type
	        String formName = dataRecord.getProdNumText();
	        // F-prefixed product numbers are counted in the H400-named counters of the statistics:
	        // F400H in the H400H count, F400B in H400B and F400F in H400F.
	        if(formName.equals("F400H")){
	        		stats.incrementH400HRecordsProcessed();
	        } else if (formName.equals("F400B")){
	            stats.incrementH400BRecords();
	        } else if (formName.equals("F400F")){
	            stats.incrementH400FRecords();
	        } else {
	        	//not expected name
	            logger.info((new StringBuilder()).append("Invalid Product ID^").append(rawData).toString());
	            context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("Invalid Product ID^").append(rawData).toString()));
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }	
	    	//use the UID to find the record
	        HandBookMailQueue mailQueue = new HandBookMailQueue(); 
	        // The combined error text is set on the loaded status object in memory and is not
	        // saved here; the later saveHandbookMailStatus call receives this same mailQueue
	        // object.
	        String errorText = null;
	        try{
	        	mailQueue = handBookService.findHandBookByIdentifier(dataRecord.getUID());
	        	//get the error text
	        	errorText = mailQueue.getHandBookMailStatus().getErrorText();
	        	// A missing or empty stored text gets a fixed prefix; otherwise the failure is
	        	// appended. For example, stored "X^" with failure "ZIP" gives "X^ZIP^", and an
	        	// empty store gives "Invalid fields in the CMS data extract^ZIP^".
	        	if(errorText == null || errorText.length() == 0){
		            errorText = "Invalid fields in the CMS data extract^" + dataRecord.getFailed() + "^" ;
	            }else{
	            	errorText = errorText + dataRecord.getFailed() + "^";
	            }
	        	//update reason with all of it
	        	mailQueue.getHandBookMailStatus().setErrorText(errorText);
	        }catch(Exception ex){
	            logger.error((new StringBuilder()).append("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^").toString() + ex.getMessage() + "^" + rawData);  
	            context.getExceptionData().add((new StringBuilder()).append("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        if(mailQueue == null){
	            logger.error((new StringBuilder()).append("Invalid Request ID^mailQueue is null^").append(rawData).toString());
	            context.getExceptionData().add((new StringBuilder()).append("Invalid Request ID^mailQueue is null^").append(rawData).toString());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        //get the VPID for the personId to validate VPID from form
	        String vpidCompare = null;
	        String icnCompare = null;
	        try{
	            // The person id is resolved to a VPID, which is converted to an ICN with checksum.
	            // The row's VPID field must equal this converted value. Any exception in these
	            // calls lands in the catch below.
	            String personId = String.valueOf(mailQueue.getPersonId());
	            PersonIdEntityKey pkey = CommonEntityKeyFactory.createPersonIdEntityKey(personId);
	            vpidCompare = personService.getVPIDByPersonId(pkey).getVPID();
	            icnCompare = handBookService.getICNChecksumForVpid(vpidCompare);
	            logger.info((new StringBuilder()).append("does [").append(dataRecord.getVPID()).append("] = [").append(icnCompare).append("]").toString());
       
	        }catch(Exception ex)
	        {
	            logger.error((new StringBuilder()).append("Exception - getVPIDByPersonId failed").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	            context.getExceptionData().add((new StringBuilder()).append("Exception - getVPIDByPersonId failed").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        
	        // Exact, case-sensitive string match; any difference rejects the row as an invalid
	        // veteran ID.
	        if(!icnCompare.equals(dataRecord.getVPID()))
	        {
	            logger.error((new StringBuilder()).append("Invalid Veteran ID^").append(rawData).toString());
	            context.getExceptionData().add((new StringBuilder()).append("Invalid Veteran Id^").append(rawData).toString());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        	        
	        //set the status to ERROR_BY_CMS
	        String uid = dataRecord.getUID();
            try
            {

                // Only the new status type is passed with the queue entry; the reject reason is
                // not set in this process. Success is counted inside the try, so a failed save
                // counts only as an error and then falls through to return true.
                HandBookMailStatusType statusType = lookupService.getHandBookMailingStatusTypeByCode(HandBookMailStatusType.ERROR_BY_CMS.getCode());
                handBookService.saveHandbookMailStatus(mailQueue, statusType);
                context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
            }catch(Exception ex)
            {
                logger.error((new StringBuilder()).append("processDataRecord updateStatus update Exception uid=").append(uid).append(" : ").append(rawData).toString(), ex);
                context.getExceptionData().add((new StringBuilder()).append("Exception - updateStatus").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
                context.getProcessStatistics().incrementNumberOfErrorRecords();
            }
	    }
	    catch(Exception ex)
	    {
	    	// Catches failures that the inner steps do not handle, such as a null product number
	    	// at the form check.
	    	context.getProcessStatistics().incrementNumberOfErrorRecords();
	        logger.error((new StringBuilder()).append("processDataRecord - Exception processing data record").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	        context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("processDataRecord - Exception processing data record").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString()));
	    	return success;
	    }

	    return success;
	}

    /**
     * Replaces the context's statistics with a new typed statistics object seeded from the current
     * one through appendStats. After this, stats and the context share the same object.
     */
    private void setCustomStats(DataFileProcessExecutionContext context)
    {
        stats = new HandbookMailingResponseErrorFileProcessStatistics();
        stats.appendStats(context.getProcessStatistics());
        context.setProcessStatistics(stats);
    }

    /**
     * Any form other than F400H or F400B goes to the H400F reason list, including unrecognised
     * names, because the call comes before the product check.
     */
    private void addReason(String formType, String reason)
    {
        if(formType.equals("F400H"))
        {
        	stats.appendH400HReason(reason);
        } else if(formType.equals("F400B"))
        {
        	stats.appendH400BReason(reason);
        } else //F400F
        {
        	stats.appendH400FReason(reason);
        }
    }

    /**
     * Stamps the end date on the shared statistics object before calling the base class's
     * updateJobResult.
     */
    private void updateJobResultsLast(DataFileProcessExecutionContext context)
    {
        stats.setProcessingEndDate(new Date());
        updateJobResult(context);
    }
	
	
	
	public PersonService getPersonService() {
		return personService;
	}



	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}



	public HandBookService getHandBookService() {
		return handBookService;
	}



	public void setHandBookService(HandBookService handBookService) {
		this.handBookService = handBookService;
	}



	public LookupService getLookupService() {
		return lookupService;
	}



	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}



	public DemographicService getDemographicService() {
		return demographicService;
	}



	public void setDemographicService(DemographicService demographicService) {
		this.demographicService = demographicService;
	}


    /**
     * Returns the statistics subtype that processDataRecords casts the context's statistics to.
     */
    protected ProcessStatistics createProcessStatistics()
    {
        return new HandbookMailingResponseErrorFileProcessStatistics();
    }


}
