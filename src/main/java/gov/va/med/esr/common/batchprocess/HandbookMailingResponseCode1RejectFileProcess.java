/*
 * Reads rows of a handbook mailing reject response file and, for each row that passes its checks,
 * marks the matching handbook mail queue entry as rejected by CMS with a reject reason.
 * processDataRecords walks a batch of parsed rows, binds the typed statistics object, and hands
 * each row to processDataRecord. processDataRecord runs a fixed chain: required fields, product
 * number, mail queue lookup by UID, veteran identifier match, reject reason lookup, then the
 * status save. Each failing step records a caret-separated message plus the raw row in the
 * context's exception data, raises the error count and ends that row without stopping the batch.
 * The stats and rawData fields are shared by these methods across rows, so they hold the state of
 * the row most recently handled.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HandbookMailingResponseCode1RejectFileProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.Validate;

public class HandbookMailingResponseCode1RejectFileProcess 
	extends AbstractDataFileSingleRowIncrementProcess {
    protected PersonService personService;
    private HandBookService handBookService;
    private LookupService lookupService;
    private DemographicService demographicService;
    private CommsLogService commsLogService;
    private CommsTemplateDAO templDAO;
    /**
     * Raw text of the row being handled. processDataRecord sets it before any work, and the error
     * messages in both processing methods read it, so after a row it still holds that row's text.
     */
    private String rawData = null;
	/**
	 * Typed view of the context's statistics, bound in processDataRecords. The per-form counters
	 * and reason lists are only reachable through this field, not through the context's base
	 * statistics type.
	 */
	private HandbookMailingResponseCode1RejectFileProcessStatistics stats;
	
	/**
	 * Handles one batch of parsed rows; an empty list only logs. Each row's RuntimeException is
	 * caught inside the loop, so one bad row does not stop the rest of the batch.
	 */
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		if(acquiredData.isEmpty())
			logger.info("no records");
		else {
			logger.info("processing a new record");
	        // Statistics are taken from the context whenever it holds a different statistics object
	        // than the one in use, and reused for later batches of the same run. If the cast fails,
	        // the error is logged and stats is not replaced.
	        if(stats != context.getProcessStatistics())
	        {
	            try
	            {
	                this.stats = (HandbookMailingResponseCode1RejectFileProcessStatistics)context.getProcessStatistics();
	            }
	            catch(ClassCastException cex)
	            {
	                logger.error("ClassCastException crap! : ", cex);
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
	                    updateJobResultsLast(context);
	                    return;
	                }
	                // When processed rows are not kept, the end date is stamped and the job result
	                // updated after every row rather than once at the end.
	                if(isKeepProcessedData())
	                {
	                    context.getProcessedData().add(obj);
	                } else
	                {
	                	logger.info("NO MORE DATA run any clean up");
	                    updateJobResultsLast(context);
	                }
	            }
	            catch(RuntimeException e)
	            {
	                if(logger.isErrorEnabled())
	                    logger.error("RuntimeException processDataRecords^" + e.getMessage() + "^"+ rawData);
	                // Appending the exception puts only its toString, the class name and message,
	                // into the entry. fillInStackTrace re-records the trace at this point but does
	                // not add it to the text.
	                context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("RuntimeException processDataRecords^").append(rawData).append("^").append(e.fillInStackTrace()).toString()));
	            }
	        }
		}
	}

	/* (non-Javadoc)
	 * @see gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess#processDataRecord(gov.va.med.fw.batchprocess.DataFileProcessExecutionContext, java.lang.Object)
	 */
	protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean) {
	    // The cast sits outside the try, so a row of any other type throws ClassCastException
	    // here, which the loop in processDataRecords catches.
	    HandbookMailingResponseCode1RejectFileData dataRecord = (HandbookMailingResponseCode1RejectFileData)bean;
	    boolean success = true;
	    rawData = context.getCurrentRowRawData();
	    try {
	    	//check for records with missing data
	        if(dataRecord.validateData().size() > 0) {
	            List invalidData = dataRecord.validateData();
	            String errMsg = "";
	            for(int i = 0; i < invalidData.size(); i++)
	                errMsg = (new StringBuilder()).append(errMsg).append("^").append((String)invalidData.get(i)).toString();
	            logger.error((new StringBuilder()).append("Failed - Missing Required Fields").append(errMsg).toString());
	            context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("Failed - Missing Required Fields").append(errMsg).append("^").append(rawData).toString()));
	            stats.incrementNumberOfErrorRecords();
	            return success;
	        }
	        //determine record type
	        String formName = dataRecord.getProdNumText();
	        // Only H400H, H400B and H400F are accepted; any other product number ends the row as
	        // an invalid product.
	        if(formName.equals("H400H")){
	        		stats.incrementH400HRecordsProcessed();
	        } else if (formName.equals("H400B")){
	            stats.incrementH400BRecords();
	        } else if (formName.equals("H400F")){
	            stats.incrementH400FRecords();
	        } else {
	        	//not expected name
	            logger.info((new StringBuilder()).append("Invalid Product ID^").append(rawData).toString());
	            context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("Invalid Product ID^").append(rawData).toString()));
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }	
	        //accumulate the reasons for rejection
	        addReason(dataRecord.getProdNumText(),dataRecord.getReject() );

	    	//use the UID to find the record
	        HandBookMailQueue mailQueue = new HandBookMailQueue(); 
	        try{
	        	// A service exception and a null result are both reported as an invalid request
	        	// ID; they differ only in the text after the first caret.
	        	mailQueue = handBookService.findHandBookByIdentifier(dataRecord.getUID());
	        }catch(Exception ex){
	            logger.error((new StringBuilder()).append("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^").toString() + ex.getMessage() + "^" + rawData);  
	            context.getExceptionData().add((new StringBuilder()).append("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	            stats.incrementNumberOfErrorRecords();
	            return success;
	        }
	        if(mailQueue == null){
	            logger.error((new StringBuilder()).append("Invalid Request ID^mailQueue is null^").append(rawData).toString());
	            context.getExceptionData().add((new StringBuilder()).append("Invalid Request ID^mailQueue is null^").append(rawData).toString());
	            stats.incrementNumberOfErrorRecords();
	            return success;
	        }
	        //get the VPID for the personId to validate VPID from form
	        String vpidCompare = null;
	        String icnCompare = null;
	        try{
	            // The person id becomes an entity key and is resolved to a VPID, which is then
	            // converted to an ICN with checksum. The row's VPID field is compared against this
	            // converted value, not the raw VPID. Any exception in these calls, including one
	            // from a null VPID result, lands in the catch below.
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
	        
	        // Exact, case-sensitive match; a row whose identifier differs in any character,
	        // including padding, is rejected as an invalid veteran ID.
	        if(!icnCompare.equals(dataRecord.getVPID()))
	        {
	            logger.error((new StringBuilder()).append("Invalid Veteran ID^").append(rawData).toString());
	            context.getExceptionData().add((new StringBuilder()).append("Invalid Veteran Id^").append(rawData).toString());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        
	        //Get the reason for rejection from lookupService
	        //but need to get just the first character
	        ComAACRejectReasonType reasonType = null;
	        try {
	        	// Only the first character of the reject field selects the reason type, so "AB"
	        	// looks up "A". Values of length zero or one are passed unchanged.
	        	String tempReason = dataRecord.getReject();
	        	if (tempReason.length() > 1){
	        		tempReason = tempReason.substring(0,1);
	        	}
	            reasonType = lookupService.getComAACRejectReasonTypeByCode(tempReason);
	        }catch(Exception ex){
	            logger.error((new StringBuilder()).append("Exception - lookupService getComAACRejectReasonTypeByCode failed").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	            context.getExceptionData().add((new StringBuilder()).append("Exception - lookupService getComAACRejectReasonTypeByCode failed").append("^").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            return success;
	        }
	        	        
	        //REJECTED_ADDRESS_BY_CMS
	        String uid = dataRecord.getUID();
            try
            {
                // The status type, reject reason and error text (the reason's description) are
                // changed in memory first, and then saveHandbookMailStatus receives the queue
                // entry and the new status type. Any exception here, including one from a null
                // reasonType, is reported as an updateStatus failure with the row's uid in the
                // log.
                HandBookMailStatus status = mailQueue.getHandBookMailStatus();
                HandBookMailStatusType statusType = lookupService.getHandBookMailingStatusTypeByCode(HandBookMailStatusType.REJECTED_ADDRESS_BY_CMS.getCode());
                status.setStatusType(statusType);
                mailQueue.getHandBookMailStatus().setRejectReasonType(reasonType);
                mailQueue.getHandBookMailStatus().setErrorText(reasonType.getDescription());
                handBookService.saveHandbookMailStatus(mailQueue, statusType);
            }catch(Exception ex)
            {
                logger.error((new StringBuilder()).append("processDataRecord updateStatus update Exception uid=").append(uid).append(" : ").append(rawData).toString(), ex);
                context.getExceptionData().add((new StringBuilder()).append("Exception - updateStatus").append(rawData).append("^").append(ex.fillInStackTrace()).toString());
                stats.incrementNumberOfErrorRecords();
                return success;
            }
            // Reached only when every check and the save succeed; this is the one place a row
            // counts as successful.
            context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
	        
	    }
	    catch(Exception ex)
	    {
	        // Catches what the inner steps do not handle, such as a null product number or an
	        // exception thrown by addReason.
	        logger.error("processDataRecord - Exception processing data record: " + rawData, ex);
	        context.getProcessStatistics().incrementNumberOfErrorRecords();
	        context.getExceptionData().add(createExceptionObject((new StringBuilder()).append("processDataRecord - Exception processing data record^").append(rawData).append("^").append(ex).toString()));
	        return success;
	    }

	    return success;
	}

    /**
     * Appends the full reject value, not just its first character, to the reason list of its form.
     * Any form other than H400H or H400B goes to the H400F list.
     */
    private void addReason(String formType, String reason)
    {
        if(formType.equals("H400H"))
        {
        	stats.appendH400HReason(reason);
        } else if(formType.equals("H400B"))
        {
        	stats.appendH400BReason(reason);
        } else //H400F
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
	
	/**
	 * After the base class checks, throws IllegalArgumentException at startup if personService or
	 * handBookService is unset.
	 */
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
        Validate.notNull(personService, "personService is required");
        Validate.notNull(handBookService, "hnadBookService is required");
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


	public CommsLogService getCommsLogService() {
		return commsLogService;
	}



	public void setCommsLogService(CommsLogService commsLogService) {
		this.commsLogService = commsLogService;
	}



	public CommsTemplateDAO getTemplDAO() {
		return templDAO;
	}



	public void setTemplDAO(CommsTemplateDAO templDAO) {
		this.templDAO = templDAO;
	}

    /**
     * Returns the statistics subtype that processDataRecords casts the context's statistics to and
     * whose counters and reason lists the rows update.
     */
    protected ProcessStatistics createProcessStatistics()
    {
        return new HandbookMailingResponseCode1RejectFileProcessStatistics();
    }

}
