/*
 * Runs appointment conversion over incrementally queried person IDs. Column 0 of each row is a
 * person ID passed to the person service, and the counts in its result are added to
 * AppointmentConversionStatistics. An optional -size=N argument caps the run: doAcquireData stores
 * N in the context data, and checkAgainstMax trims each batch so the running total in
 * CURRENT_RECORDS_PROCESSED never exceeds N. continueScrolling stops once the cap is reached or on
 * interrupt. On completion, the counts of this run plus those of each finished run of the same job
 * are totalled and sent as an e-mail bulletin, and then the base class completion runs.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * A process for appliying basic appointment to discrete eligibility/enrollment conversion business logic.
 *
 */
public class AppointmentConversionProcess extends AbstractDataQueryIncrementalProcess {
	private PersonService personService;
	private String totalCountQueryName = null;
	private CommsEmailBulletinService commsEmailBulletinService = null;
	/**
	 * This context-data key holds the running count of records handed to the loop after trimming,
	 * failed ones included. continueScrolling, checkAgainstMax and processData all share it.
	 */
	protected static final String CURRENT_RECORDS_PROCESSED = "totalRecordsProcessed";
	   
    /**
     * The job name and group used to fetch the earlier finished runs of this job for the bulletin
     * totals.
     */
    private static final String JNAME = "Job-AppointmentConversionProcess";
    private static final String JGROUP = "DEFAULT";
    /**
     * The argument prefix: "-size=500" caps the run at 500 records.
     */
    private static final String PREFIX_MAX_NUMBER_TO_CONVERT = "-size=";
	/**
	 * This context-data key holds the cap; it is present only when a positive -size value was
	 * given.
	 */
	private static final String MAX_RECORDS_QUERIED = "maxRecordsQueries";
	protected static final String TOTAL_QUERY_COUNT = "totalQueryCount";

    
    /**
	 * This process should stop when it has proccessed the max number of records supplied
	 * as argument or when interrupted.
	 */
	public boolean continueScrolling(QueryIncrementTracker tracker){
		DataQueryProcessExecutionContext context = (DataQueryProcessExecutionContext)tracker;
		if (context.getContextData().containsKey(MAX_RECORDS_QUERIED)){
			Integer maxTotalCount = (Integer)context.getContextData().get(MAX_RECORDS_QUERIED);
			Integer currentRecordsProcessed = (Integer)context.getContextData().get(CURRENT_RECORDS_PROCESSED);
			// Scrolling stops once the running count reaches the cap: with a cap of 100 and 100
			// processed, this returns false. Before the first batch the count is absent, so
			// scrolling goes on.
			if (currentRecordsProcessed != null && maxTotalCount <= currentRecordsProcessed)
				return false;
		}
		return !isInterrupted((DataProcessExecutionContext)tracker);
	}

	/**
	 * For this process use special stats keeping rules.
	 */
	protected ProcessStatistics createProcessStatistics() {
		// Gives the context the subclass that carries the cancelled/declined and rejected
		// counters, which the casts in processData and handleDataProcessCompleted rely on.
		return new AppointmentConversionStatistics();
	}
	
	/**
	 * Contact the PersonService delegate to process eligibilty/enrollment business logic on the appointment.
	 */
	protected void processData(DataQueryProcessExecutionContext context,
			List acquiredData) {
		if (logger.isInfoEnabled()){
			logger.info("Appointment Data Conversion batch process: Query result Size="+(acquiredData==null ? 0 : acquiredData.size()));
		}
		
		try {	
			// A failure while trimming goes to throwIllegalStateException instead of being
			// recorded against a record.
			acquiredData = checkAgainstMax(context, acquiredData);
		} catch(Exception e){
			super.throwIllegalStateException("Failed to process", e);
		}

		// Null means the cap was already reached, so this batch is skipped entirely.
		if (acquiredData == null)
			return;
		
		// The running count grows by the trimmed batch size before any record is processed, so
		// failed records also count toward the cap.
		Integer currentRecordsProcessed = (Integer) context.getContextData().get(CURRENT_RECORDS_PROCESSED);
		if (currentRecordsProcessed == null) {
			currentRecordsProcessed= new Integer(acquiredData.size());
		} else {
			currentRecordsProcessed = new Integer(currentRecordsProcessed.intValue() + acquiredData.size());
		}
		
		context.getContextData().put(CURRENT_RECORDS_PROCESSED, currentRecordsProcessed );
		
		AppointmentConversionStatistics stats = 
			(AppointmentConversionStatistics)context.getProcessStatistics();

		for(int i=0; i< acquiredData.size(); i++) {
			Object[] data = (Object[]) acquiredData.get(i);
			// Column 0 must be a BigDecimal person ID.
			BigDecimal personId = (BigDecimal)data[0];
			try {
				PersonIdEntityKey key = CommonEntityKeyFactory.createPersonIdEntityKey(personId.toString());
				AppointmentConversionResult result = getPersonService().processAppointmentConversion(key);
				stats.incrementNumberOfSuccessfulRecords();
				stats.incrementNumberWithCancelledDeclinedStatus(result.getNumberWithCancelledDeclinedStatus());
				stats.incrementNumberWithRejectedEnrollmentStatus(result.getNumberWithRejectedEnrollmentStatus());
			} catch(ServiceException ex){
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				String errMsg = "Error while executing Appointment conversion process for person "+personId;
				context.getExceptionData().add(errMsg+" Reason: "+ex.getMessage());
				if (logger.isWarnEnabled()){
					logger.warn(errMsg+" Reason: ", ex);
				}
			}
		}
		if (logger.isDebugEnabled()){
			logger.debug("AppointmentConversionProcess: Processing complete.");
			logger.debug("AppointmentConversionProcess: Successful records count = "+context.getProcessStatistics().getNumberOfSuccessfulRecords());
			logger.debug("AppointmentConversionProcess: Failure records count ="+context.getProcessStatistics().getNumberOfErrorRecords());
		}
	}
	
	/**
	 * Upon completion send out an e-mail bulletin containing the total number of
	 * cancelled/declined and rejected enrollments.
	 */
	protected void handleDataProcessCompleted(DataProcessExecutionContext context) {
		AppointmentConversionStatistics stats = 
			(AppointmentConversionStatistics)context.getProcessStatistics();
		try { 
			// A failed bulletin is recorded in the exception data, but it does not stop the base
			// completion handling below.
			sendEmailNotification(stats);
		} catch(ServiceException ex){
			String errMsg = "Error sending bulletin notification for appointment conversion";
			context.getExceptionData().add(errMsg+" Reason: "+ex.getMessage());
			if (logger.isWarnEnabled()){
				logger.warn(errMsg+" Reason: ", ex);
			}
		}
		super.handleDataProcessCompleted(context);
	}
	
	private int getRemainingCount()
	throws ServiceException {
		try {
			Number num = getTotalCount();
			return num != null ? num.intValue() : 0; 
		} catch(Exception ex){
			String errMsg = "Error getting total count for appointment conversion. Reason: "+ex.getMessage();
			throw new ServiceException(errMsg, ex);				
		}
	}
	
	private void sendEmailNotification(AppointmentConversionStatistics stats)
	throws ServiceException {
		
		Hashtable dataTab = new Hashtable();
		int totalCancel = 0;
		int totalRejects = 0;

		totalCancel += stats.getNumberWithCancelledDeclinedStatus();
		totalRejects += stats.getNumberWithRejectedEnrollmentStatus();
		
		// The totals start from this run's counts and add the statistics of each finished run of
		// this job, parsed from their stored CSV. One unreadable entry aborts the whole bulletin
		// with a ServiceException.
		List results = getBatchProcessService().getFinishedJobResults(JNAME,JGROUP);
		Iterator iter = results.iterator();
		while(iter.hasNext()){
			JobResult result = (JobResult) iter.next();
			String csv = result.getStatistics();
			AppointmentConversionStatistics statistics = new AppointmentConversionStatistics();
			try {
				statistics.importFromCSV(csv);
				totalCancel += statistics.getNumberWithCancelledDeclinedStatus();
				totalRejects += statistics.getNumberWithRejectedEnrollmentStatus();
			} catch(Exception ex){
				String errMsg = "Error collecting statistics for appointment conversion. Reason: "+ex.getMessage();
				throw new ServiceException(errMsg, ex);				
			}	
		}
		
		// The counts go into the bulletin data as strings, so a total of 12 is sent as "12".
		dataTab.put("canceldeclineCount",totalCancel+"");
		dataTab.put("rejectedCount",totalRejects+"");
		
		CommsEmailBulletinService emailSrv = getCommsEmailBulletinService();
		emailSrv.sendEmailBulletin(
				BulletinTrigger.DataType.HEC_NOTIFY_APPLICATION_CONVERSION_COMPLETE, dataTab, null);
	}
	
	/**
	 * Override base class version to check for alternate arguments.
	 * If there is a parameter following what we expect for "size" then interpret
	 * it as the max number of records to convert.
	 */
	protected List doAcquireData(DataQueryProcessExecutionContext context) throws Exception {
		
		Object args = context.getExecutionArguments();
		// The cast assumes the arguments, when present, are a String.
		String singleArg = (String)args;
		if(args != null && singleArg.startsWith(PREFIX_MAX_NUMBER_TO_CONVERT)) {
			String maxNumberToConvert = singleArg.substring(PREFIX_MAX_NUMBER_TO_CONVERT.length());
			// "-size=" with no number, or a number of zero or less, returns null so that no data
			// is acquired. A non-numeric value makes new Integer throw NumberFormatException.
			if(maxNumberToConvert == null || maxNumberToConvert.length() == 0){
				return null;
			}
			
			Integer maxNumber = new Integer(maxNumberToConvert);
			if( maxNumber.intValue() <= 0) {
				return null;	
			}
			
			// The cap is stored before the first query, so checkAgainstMax and continueScrolling
			// see it from the first batch on.
			context.getContextData().put(MAX_RECORDS_QUERIED,
				maxNumber);
			
			return super.doAcquireData(context);
		}
		
		return 	super.doAcquireData(context);
    }	
	
	private List checkAgainstMax(DataQueryProcessExecutionContext context, List acquiredData) 
	throws Exception {
		// Without a cap, the batch passes through unchanged.
		if(!context.getContextData().containsKey(MAX_RECORDS_QUERIED)){
			return acquiredData;
		}
		
		int realizedTotalCount = ((Integer)context.getContextData().get(MAX_RECORDS_QUERIED)).intValue();
		
		int currentRecordsQueried = 0;
		if(context.getContextData().containsKey(CURRENT_RECORDS_PROCESSED)){
			currentRecordsQueried = ((Integer)context.getContextData().get(CURRENT_RECORDS_PROCESSED)).intValue();
		}
		
		if (currentRecordsQueried >= realizedTotalCount){
			return null;
		}
		
		// For example, with a cap of 100, 90 already processed and a batch of 25, totalToRemove is
		// 15. The loop removes indices 24 down to 10, and the 10 rows left bring the total to
		// exactly 100.
		if ((currentRecordsQueried + acquiredData.size()) > realizedTotalCount){
			int totalToRemove = (currentRecordsQueried + acquiredData.size()) - realizedTotalCount;
			int lastIndex = acquiredData.size()-1;
			for(int i=lastIndex; i>lastIndex-totalToRemove; i--){
				// Rows are removed from the end so that lower indices stay in place. The list is
				// trimmed in place, so it must support remove.
				acquiredData.remove(i);
			}
		}
		return acquiredData;
	}
	
	private final int getTotalCount(DataQueryProcessExecutionContext context) throws Exception {
		
		Number count = null;
		
		synchronized(context) {			
			count = (Number)context.getContextData().get(TOTAL_QUERY_COUNT);
			if(count == null) {
				count = getTotalCount();
				context.getContextData().put(TOTAL_QUERY_COUNT, count);
			}	
		}
		
		return count.intValue();
	}
	
	private Number getTotalCount() throws Exception {

		return (Number)this.getDao().find(totalCountQueryName).get(0);	
	}
	
	/**
	 * Fails at startup when no PersonService was injected; the base class checks run first.
	 */
	public void afterPropertiesSet(){
		super.afterPropertiesSet();
		Validate.notNull(this.personService, "A PersonService is needed");	
	}

	
	public PersonService getPersonService() {
		return personService;
	}

	
	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	public CommsEmailBulletinService getCommsEmailBulletinService() {
		return commsEmailBulletinService;
	}

	public void setCommsEmailBulletinService(
			CommsEmailBulletinService commsEmailBulletinService) {
		this.commsEmailBulletinService = commsEmailBulletinService;
	}

	public String getTotalCountQueryName() {
		return totalCountQueryName;
	}

	public void setTotalCountQueryName(String totalCountQueryName) {
		this.totalCountQueryName = totalCountQueryName;
	}
}
