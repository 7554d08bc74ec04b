/*
 * Runs a scheduled batch job as one tracked execution. The final executeProcess(invocation
 * context) builds an execution context and records the job name, group, start time and host in its
 * statistics. It then saves an initial JobResult through batchProcessService and delegates to
 * executeProcess(context), which by default acquires data, passes a non-empty list to processData
 * and then calls handleDataProcessCompleted. When concurrent execution is off, an existing
 * IN_PROCESS result with the same job name makes the run record
 * NOT_EXECUTED_SINCE_INFLIGHT_PROCESS and return. Cancellation is detected by isInterrupted, which
 * caches the flag on the context and otherwise reads the stored JobResult status.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.scheduling.AbstractScheduledProcess;
import gov.va.med.fw.scheduling.ScheduledProcessInvocationContext;
import gov.va.med.fw.service.ServiceException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractDataProcess extends AbstractScheduledProcess {
	
	public static final int DEFAULT_JOB_RESULT_UPDATE_INTERVAL = 5;
	/**
	 * Keys into the context data map; JOB_RESULT_ENTITY holds the JobResult saved by
	 * createJobResult so that later updates and the final save act on that same object.
	 */
	private static final String JOB_RESULT_ENTITY = "jobResultEntity";
	private static final String JOB_NAME = "jobName";
	private static final String JOB_GROUP_NAME = "jobGroupName";
	private BatchProcessService batchProcessService;
	private String processName;
	private DataProcessCompletedHandler dataProcessCompletedHandler;
	private ProcessStatisticsHandler processStatisticsHandler;
	/**
	 * When false, the default, a run is skipped if a JobResult with the same job name is already
	 * IN_PROCESS.
	 */
	private boolean allowConcurrentProcessExecution = false;
	
	protected final void executeProcess(ScheduledProcessInvocationContext invocationContext) throws Exception {
		DataProcessExecutionContext context = createDataProcessExecutionContext();
		
		// Set invocation context values into process execution context
		String jobName = getProcessName();
		// Defaults are group "DEFAULT" and the job name from getProcessName, each replaced only by
		// a non-null invocation value; e.g. a null job name with group "G" gives (processName,
		// "G").
		String jobGroup = "DEFAULT";
		if (invocationContext != null) {
			if (invocationContext.getJobGroup() != null) {
				jobGroup = invocationContext.getJobGroup();
			}
			if (invocationContext.getJobName() != null) {
				jobName = invocationContext.getJobName();
			}
			context.setExecutionArguments(invocationContext.getInvocationArguments());
			context.setInitiater(invocationContext.getExecutionContext());
		}
		// Stored in the context so getJobName and getJobGroupName, the in-flight check and
		// createJobResult all use these invocation-derived names rather than processName.
		context.getContextData().put(JOB_NAME, jobName); 
		context.getContextData().put(JOB_GROUP_NAME, jobGroup);

		ProcessStatistics stats = context.getProcessStatistics();
		stats.setProcessingStartDate(new Date());
		stats.setProcessName(getProcessName());
		try {
			// A failed host lookup is not fatal; the server is recorded as "Unknown".
			stats.setExecutedOnServer(InetAddress.getLocalHost().getHostName());
		} catch (UnknownHostException e) {
			stats.setExecutedOnServer("Unknown");
		} 

        boolean proceed = true;
        JobStatus jobStatus = JobStatus.IN_PROCESS;
		// The check runs before createJobResult, so this run's own IN_PROCESS result is not yet
		// saved and cannot match itself.
		if (allowConcurrentProcessExecution == false) {
			if (containsInProcessStatistics(context)){
				jobStatus = JobStatus.NOT_EXECUTED_SINCE_INFLIGHT_PROCESS;
				proceed = false;
			}
		}
		
		// A JobResult is saved even for a skipped run, so the skip is recorded with its status and
		// no end date.
		JobResult jobResult = createJobResult(context, jobStatus);
		if (!proceed) {
			if (logger.isInfoEnabled()) {
				logger.info("Not executing process [" + jobName + "] since there is already one with IN_PROCESS statistics");
			}
			return;
		}
		
		boolean error = false;
		try {
			executeProcess(context);
		} catch (Exception e) {
			error = true;
			if (logger.isErrorEnabled()) {
				logger.error("AbstractDataProcess.executeProcess threw exception with message: " + e.getMessage(), e);
			}
			// The exception still propagates, but only after the finally block has stored ERROR
			// status and the statistics.
			throw e; // re-throw!
		} finally {
			// set defaults updated jobResult

			if (ownsJobCompletion(context) || error ) {
				// The JobResult is finalized only when this process owns completion or an error
				// occurred; otherwise it stays as last saved.
				stats.setProcessingEndDate(new Date());

				// get the jobResult again if interrupted to make sure we don't overwrite what was set to cancel
				if (isInterrupted(context)) {
					// Reloading by entity key keeps a CANCELLED status written to storage from
					// being overwritten by the stale in-memory object.
					jobResult = batchProcessService.getJobResult(jobResult.getEntityKey());
				}

				jobResult.setEndDate(stats.getProcessingEndDate());   
				// Status precedence is error, then cancellation, then statistics errors, then
				// COMPLETE; e.g. an exception thrown after a cancel still yields ERROR.
				if (error) {
					jobResult.setStatus(JobStatus.ERROR);
				} else if (isInterrupted(context)) {
					jobResult.setStatus(JobStatus.CANCELLED);
				} else if (stats.containsErrors()) {
					jobResult.setStatus(JobStatus.COMPLETE_WITH_ERROR);
				} else {
					jobResult.setStatus(JobStatus.COMPLETE);
				}

				jobResult.setStatistics(stats.exportAsCSV());
				batchProcessService.saveJobResult(jobResult);

				// Runs after the final save, so reporting happens only once the result holds its
				// end date and final status.
				processStatistics(context);
			}
		}
	} // /executeProcess()
	

	/**
	 * Matches IN_PROCESS results by job name only, ignoring the group, so the same name in another
	 * group counts as in flight; a null list counts as none found.
	 */
	private final boolean containsInProcessStatistics(DataProcessExecutionContext context) throws ServiceException {
		boolean foundInProcess = false;
		List activeJobs = batchProcessService.getJobResults(JobStatus.IN_PROCESS);
		Iterator itr = activeJobs != null ? activeJobs.iterator() : null; 
		JobResult inProcessResult = null;
		while (itr != null && itr.hasNext()){
			inProcessResult = (JobResult) itr.next();
			if (inProcessResult.getJobName().equals(getJobName(context))){
				foundInProcess = true;
				break;
			}
		}
		return foundInProcess;
	}
	
	
	/**
	 * Determine if this batch process owns the job completion, which is typically the case when only one worker
	 * for the job is used. 
	 * 
	 * @param context
	 * @return
	 */
	protected boolean ownsJobCompletion(DataProcessExecutionContext context){
		// Returning false from an override leaves end date, final status and statistics unsaved by
		// executeProcess on a successful run.
		return true;
	}
	
	
	/**
	 * Method to save any updates to the JobResult.  Checks if status has been changed to CANCELLED and will not update if so, to keep status
	 * as cancelled.
	 * 
	 * @param context
	 * @param jobResult
	 * @throws Exception
	 */
	protected final void updateJobResult(DataProcessExecutionContext context, JobResult jobResult) throws Exception {
		// Skipping the save while cancelled means the final save in executeProcess, which reloads
		// the result first, is the one that writes the end state.
		if (isInterrupted(context)){
			if (logger.isWarnEnabled()) {
				logger.warn("Prior to updating the JobResult, it was discovered that [" + jobResult.getJobName() + "] has been canceled..."
						+ "deferring current JobResult update until the job winds itself out of interrupted status");
			}
		} else {
			batchProcessService.saveJobResult(jobResult);
		}
	}
	
	/**
	 * Copies the current statistics CSV into the context's JobResult and saves it; any failure is
	 * rethrown as an IllegalStateException carrying the cause, since this overload declares no
	 * checked exceptions.
	 */
	protected final void updateJobResult(DataProcessExecutionContext context) {
		JobResult jobResult = getJobResult(context);

		try {
			jobResult.setStatistics(context.getProcessStatistics().exportAsCSV());   
			updateJobResult(context, jobResult);
		} catch (Exception e) {
			throwIllegalStateException("Unable to update JobResult", e);
		} 		
	}
	
	/**
	 * The start date comes from statistics already set in executeProcess, so this must run after
	 * that step; the result is stored in the context for isInterrupted and updateJobResult to
	 * find.
	 */
	private JobResult createJobResult(DataProcessExecutionContext context, JobStatus jobStatus) throws Exception {
		JobResult jobResult = new JobResult();
		jobResult.setStartDate(context.getProcessStatistics().getProcessingStartDate());
		jobResult.setJobName(getJobName(context));
		jobResult.setJobGroup(getJobGroupName(context));
		jobResult.setStatistics(context.getProcessStatistics().exportAsCSV());
		jobResult.setStatus(jobStatus);
		jobResult.setContext(context.getInitiater());

		batchProcessService.saveJobResult(jobResult);
		// set the created jobResult in the context so that we can get it later
		context.getContextData().put(JOB_RESULT_ENTITY, jobResult);
		
		return jobResult;
	}
	
	/**
	 * Returns null until createJobResult has run for this context.
	 */
	protected JobResult getJobResult(DataProcessExecutionContext context) {
		return (JobResult) context.getContextData().get(JOB_RESULT_ENTITY);
	}

	/**
	 * handleDataProcessCompleted is called even when acquireData returns null or an empty list.
	 */
	protected void executeProcess(DataProcessExecutionContext context) throws Exception {
		List data = acquireData(context);
		if (data != null && !data.isEmpty()) {
			processData(context, data);
		}
		handleDataProcessCompleted(context);
	}

    /**
     * Checks in increasing cost: the context flag, the scheduler's flag, then a read of the stored
     * JobResult. Once true, the context flag is set so later calls skip the service; a missing
     * stored result counts as not interrupted.
     */
    public boolean isInterrupted(DataProcessExecutionContext context) {
    	/*
    	 * Do a check against the database for introspection
    	 */
    	// if context is already interrupted, return that state since we
    	// know the JobResult state will not change
    	if (context.isInterrupted()){
    		return true;
    	}
    	
    	// next check super, which will simply check the interrupted flag and not the database
    	if (super.isInterrupted()){
    		context.setInterrupted(true);
    		return true;
    	} 
    	    
    	// finally, check the database for cancelled status type on this job
    	try {
    		// Needs the JobResult already placed in the context by createJobResult to supply the
    		// entity key.
    		JobResult jobResult = getBatchProcessService().getJobResult(getJobResult(context).getEntityKey());
    		if (jobResult == null) {
    			return false;
    		} else {
        		// Compares status codes, so a reloaded status object with the CANCELLED code
        		// matches.
        		boolean interrupted = jobResult.getStatus().getCode().equals(JobStatus.CANCELLED.getCode());
        		if (interrupted) {
        			context.setInterrupted(true);
        		}
        		return interrupted;
    		}
    		
    	} catch (ServiceException e) {
    		IllegalStateException e2 = new IllegalStateException("Unable to retrieve the JobResult");
    		e2.initCause(e);
    		throw e2;
    	}   
    	

    	
    }
    
    /**
     * Logs any exception data, refreshes the context's interrupted flag for the completion
     * handler, calls the optional handler, then clears the exception and processed data.
     */
    protected void handleDataProcessCompleted(DataProcessExecutionContext context) {
		if (logger.isErrorEnabled() && !context.getExceptionData().isEmpty()) {
			logger.error("Data Processing resulted in exceptions for data: " + context.getExceptionData());
		} 
		
		this.isInterrupted(context);
		
		if (this.dataProcessCompletedHandler != null) {
			this.dataProcessCompletedHandler.dataProcessingComplete(context);
		}
		
		// Clearing after the handler means each handler call sees only data gathered since the
		// previous call.
		context.getExceptionData().clear();
		context.getProcessedData().clear();
	}

	protected abstract void processData(DataProcessExecutionContext context, List data);
	
	protected abstract List acquireData(DataProcessExecutionContext context) throws Exception;
	
    /**
     * Used where a checked exception cannot propagate, keeping the original as the cause.
     */
    protected final void throwIllegalStateException(String message, Throwable t) {
    	IllegalStateException e = new IllegalStateException(message);
    	e.initCause(t);
    	throw e;
    }	
    
    /**
     * Subclasses override this to supply a context subtype; statistics come from
     * createProcessStatistics so the two can be overridden separately.
     */
    protected DataProcessExecutionContext createDataProcessExecutionContext() {
    	DataProcessExecutionContext context = new DataProcessExecutionContext();
    	context.setProcessStatistics(createProcessStatistics());
    	return context;
    }
    
    protected ProcessStatistics createProcessStatistics() {
    	return new ProcessStatistics();
    }
    
    protected String getJobName(DataProcessExecutionContext context){
    	return (String) context.getContextData().get(JOB_NAME);
    }
    
    protected String getJobGroupName(DataProcessExecutionContext context){
    	return (String) context.getContextData().get(JOB_GROUP_NAME);
    }
    
    protected final void processStatistics(DataProcessExecutionContext context) throws Exception {
    	ProcessStatistics stats = context.getProcessStatistics();
    	// Marks the statistics as interrupted before they are logged and handed to the handler.
    	if (isInterrupted(context)){
    		stats.setWasInterrupted(true);
    	}
    	if (logger.isInfoEnabled()) {
    		logger.info("ProcessStatistics [" + stats + "]");
    	} 
    	
    	if (this.processStatisticsHandler != null) {
            // If the job config has a non-blank email distribution list, its addresses go to the
            // handler; otherwise the plain processStatistics call is used.
            JobConfig config = batchProcessService.getJobConfig(getJobName(context), getJobGroupName(context));
            if (config != null && StringUtils.isNotBlank(config.getEmailDistributionList())) {
                processStatisticsHandler.processStatisticsWithDynamicRecipients(stats, config.getEmailsAsList());
            } else {
                processStatisticsHandler.processStatistics(stats);
            }
        }
    }
	
	public ProcessStatisticsHandler getProcessStatisticsHandler() {
		return this.processStatisticsHandler;
	}
	public void setProcessStatisticsHandler(ProcessStatisticsHandler processStatisticsHandler) {
		this.processStatisticsHandler = processStatisticsHandler;
	}

	public String getProcessName() {
		// Falls back to getAuditId when no name is configured.
		return processName != null ? processName : getAuditId();
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	public DataProcessCompletedHandler getDataProcessCompletedHandler() {
		return dataProcessCompletedHandler;
	}
	public void setDataProcessCompletedHandler(
			DataProcessCompletedHandler dataProcessCompletedHandler) {
		this.dataProcessCompletedHandler = dataProcessCompletedHandler;
	}
	
	public BatchProcessService getBatchProcessService() {
		return batchProcessService;
	}
	public void setBatchProcessService(BatchProcessService batchProcessService) {
		this.batchProcessService = batchProcessService;
	}
	public boolean isAllowConcurrentProcessExecution() {
		return allowConcurrentProcessExecution;
	}
	public void setAllowConcurrentProcessExecution(
			boolean allowConcurrentProcessExecution) {
		this.allowConcurrentProcessExecution = allowConcurrentProcessExecution;
	}
	
	
}
