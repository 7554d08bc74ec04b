package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.util.ThreadPool;

import java.util.List;

/**
 *
 * <p>Processes an SSN Verification response file from the Social Security Administration.
 * <ul>
 * <li>processDataRecords - called for each record in the ssn verification response file 
 * and executes the processDataRecord method.
 * <li>	processDataRecord - hands the <code>SSASSNVerificationData</code> record to a
 * spawned <code>SSNVerificationResponseProcessSpawnedThreadTask</code> that runs in a thread pool.
 *</ul>
 */
public class SSNVerificationResponseProcess extends AbstractDataFileSingleRowIncrementProcess {
		
	/**
	 * Keys into the context data map. The task count and the pool live in the shared context
	 * rather than in fields, so every holder of the context sees the same values.
	 */
	LookupService lookupService;	
	DemographicService demographicService;
	private static final int DEFAULT_THREAD_POOL_SIZE = 10;
	/**
	 * Reading pauses while this many spawned tasks are outstanding. With the default of 100, the
	 * 100th outstanding task blocks the next record until the count drops.
	 */
	private static final int DEFAULT_THROTTLE_TASKCOUNT_THREASHOLD = 100;
	/**
	 * Milliseconds between throttle checks, as passed to Thread.sleep; 3000 is three seconds.
	 */
	private static final int DEFAULT_SPAWN_RETRY_PERIOD = 3000;
	/**
	 * Exception data is flushed when its size is a multiple of this value, e.g. at 20, 40 and 60
	 * entries.
	 */
	private static final int DEFAULT_EXCEPTION_UPDATE_INTERVAL = 20;
	public static final String CONTEXT_THREAD_CREATOR = "threadCreator";
	public static final String CONTEXT_TASK_COUNT = "taskCount";
	public static final String CONTEXT_THREAD_POOL = "threadPool";	
	public static final String SSN_VER_RES_PROC_THREAD_NAME = "SSNVERRESPROCTHREAD";
	private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
	private int throttleTaskCountThreshold = DEFAULT_THROTTLE_TASKCOUNT_THREASHOLD;
	private int spawnRetryPeriod = DEFAULT_SPAWN_RETRY_PERIOD;	
	private String spawnedTaskId;
	


	public DemographicService getDemographicService() {
		return demographicService;
	}

	public void setDemographicService(DemographicService demographicService) {
		this.demographicService = demographicService;
	}	
	
	public String getSpawnedTaskId() {
		return spawnedTaskId;
	}

	public SSNVerificationResponseProcess(){
		
	}

	public void setSpawnedTaskId(String spawnedTaskId) {
		this.spawnedTaskId = spawnedTaskId;
	}

	
	public int getSpawnRetryPeriod() {
		return spawnRetryPeriod;
	}

	public void setSpawnRetryPeriod(int spawnRetryPeriod) {
		this.spawnRetryPeriod = spawnRetryPeriod;
	}
	

	public int getThreadPoolSize()
	{
		return this.threadPoolSize;
	}
	
	public void setThreadPoolSize(int threadPoolSize)
	{
		this.threadPoolSize = threadPoolSize;
	}
	
	public int getThrottleTaskCountThreshold() {
		return throttleTaskCountThreshold;
	}

	public void setThrottleTaskCountThreshold(int throttleTaskCountThreshold) {
		this.throttleTaskCountThreshold = throttleTaskCountThreshold;
	}
	
	
	
	/**
	 * Called after reading each record from the ssn verification response file.
	 * Records that fail are added to the exception data.
	 */
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData){
	
		// An empty row is ignored: it is neither kept as processed nor added to the exception
		// data.
		if(acquiredData.isEmpty())
			return;
	
		// Captured before processing so an exception entry can carry the original row text.
		String rawData = context.getCurrentRowRawData();
		try {
			// ssn record can only be 1 per row
			Object obj = acquiredData.get(0);
					
			// call processDataRecord which is overrode below
			if(processDataRecord(context, obj)){
				// keep the successfully processed record if configured to do so
				if(isKeepProcessedData()){
					context.getProcessedData().add(obj);
				}
			}
			else
				context.getExceptionData().add(createExceptionObject(rawData));
		}
		catch(RuntimeException e){
			// A runtime failure both increments the error count and adds an exception entry. A
			// false return from processDataRecord only adds the exception entry.
			if(logger.isErrorEnabled()){
				logger.error("Error processing data record: " +  rawData, e);
			}
			context.getProcessStatistics().incrementNumberOfErrorRecords();
			context.getExceptionData().add(createExceptionObject(rawData));
		}
	}
	
	
	/**
	 * Hands a single SSA response record to a spawned thread task for asynchronous processing.
	 *
	 * @param bean the SSASSNVerificationData record read from the file
	 * @return True if the record was handed off.
	 */
	protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean){
		
		SSASSNVerificationData dataRecord = null;
		boolean success = false;


		
			// A bean of any other type throws ClassCastException, which processDataRecords records
			// as an error row.
			dataRecord = (SSASSNVerificationData) bean;

			// spawn thread is called only here (in this subclass)
			spawnThread(context, dataRecord);
			
			// True means only that the record was handed to the pool, not that the task completed.
			success = true;
		
		return success;
	}

	private void spawnThread(DataFileProcessExecutionContext context, SSASSNVerificationData dataRecord) {
		
		try {
			// throttle spawnedMethod execution
			while (getTaskCount(context) >= throttleTaskCountThreshold) {
				Thread.sleep(spawnRetryPeriod);
				if (shouldUpdateJobResult(context)){
					updateJobResult(context);
				}
				
				if (this.shouldWriteExceptionData(context))
				{
					((SSNVerificationResponseProcessCompletedHandler)getDataProcessCompletedHandler()).appendExceptionData(context);
				}
			}
			
			if (shouldUpdateJobResult(context)){
				updateJobResult(context);
			}
			
			if (this.shouldWriteExceptionData(context))
			{
				((SSNVerificationResponseProcessCompletedHandler)getDataProcessCompletedHandler()).appendExceptionData(context);
			}			

			// initialize thread creator (this) and increment the task count
			this.initThreadCreatorAndIncrementTaskCount(context);
			// The pool is created on the first spawn and reused from the context afterwards. The
			// task count was incremented just before this, so the task is counted before it can
			// run.
			ThreadPool threadPool = getThreadPool(context);
				SSNVerificationResponseProcessSpawnedThreadTask task = (SSNVerificationResponseProcessSpawnedThreadTask)this.
						getApplicationContext().getBean(spawnedTaskId);
				task.setContext(context);
				task.setAuditInfo(this.getAuditInfo());
				task.setDataRecord(dataRecord);
			threadPool.invokeLater(task);
			
		}
		catch (InterruptedException e) {
			// Reached only from the throttle sleep, before the task count is incremented, so the
			// record is not spawned.
			throwIllegalStateException(
				"SSNVerificationResponseProcessSpawnedThreadTask was interrupted while it was spawning a thread. ",
				e);
		}
				
			
	}
	
	
	/**
	 * Waits for the spawned tasks to finish, releases the thread pool, then updates the job result
	 * and writes any pending exception data.
	 */
	@Override
	protected void handleDataProcessCompleted(DataProcessExecutionContext context)
	{		
		try {
			// if there are some tasks still running then wait here until they complete
			if (getTaskCount(context) != 0) {

				// The count is re-checked after every wake-up, so a wake-up before it reaches zero
				// keeps waiting.
				synchronized (this) {
					boolean stillProcessing = getTaskCount(context) != 0;
					while (stillProcessing) {
						this.wait();
						if (getTaskCount(context) == 0) {
							stillProcessing = false;
						}

					}

				}
			}
		}
		catch (InterruptedException e) {
			throwIllegalStateException(
				"HECLegacyDataSynchronizationConsumerProcess was interrupted while it was waiting for its spawned threads to complete",
				e);			
		}
		finally {
			// Runs even when the wait is interrupted, so the pool is stopped in every case.
			getThreadPool(context).stop();
			cleanThreadPool(context);
		}		

		// All tasks have finished here, so this is the last flush before the superclass completes
		// the job.
		if (shouldUpdateJobResult(context)){
			updateJobResult(context);
		}
		
		if (this.shouldWriteExceptionData(context))
		{
			((SSNVerificationResponseProcessCompletedHandler)getDataProcessCompletedHandler()).appendExceptionData(context);
		}
		
		super.handleDataProcessCompleted(context);
		
	}
	


	/**
	* Release all threads in the thread pool.
	* This method is only called by the producer thread, not by the worker threads.
	*/
	private void cleanThreadPool(DataProcessExecutionContext context)
	{
		
		// Clearing the context entry means a later getThreadPool call builds a new pool.
		ThreadPool threadPool = getThreadPool(context);
		threadPool.stop();
		// drop the reference to the pool from the context
		context.getContextData().put(this.CONTEXT_THREAD_POOL,null);
		
		if (logger.isDebugEnabled()) {
			logger.debug("SSNVerificationResponseProcessSpawnedThreadTask cleaned up the thread pool");
		}
	}

	private ThreadPool getThreadPool(DataProcessExecutionContext context) {
		ThreadPool threadPool = (ThreadPool) context.getContextData().get(CONTEXT_THREAD_POOL);
		// threadPoolSize is read only when the pool is created; later setter calls do not resize
		// an existing pool.
		if (threadPool == null) {
			threadPool = new ThreadPool("SSNVerificationResponseProcessSpawnedThreadTask",
				this.threadPoolSize);
			context.getContextData().put(CONTEXT_THREAD_POOL, threadPool);
		}
		return threadPool;
	}
	
	
	private void initThreadCreatorAndIncrementTaskCount(DataFileProcessExecutionContext context) {
		// The first caller registers itself; later calls keep the existing creator.
		if (!context.getContextData().containsKey(CONTEXT_THREAD_CREATOR)){
			context.getContextData().put(CONTEXT_THREAD_CREATOR, this);
		}
		//increment the task count by 1
		adjustTaskCount(context, 1);
	}
	


	/**
	 * A missing count reads as zero.
	 */
	static int getTaskCount(DataProcessExecutionContext context) {
		Integer count = (Integer) context.getContextData().get(CONTEXT_TASK_COUNT);
		return count != null ? count.intValue() : 0;

	}

	// synchronized on the context so concurrent tasks update the count safely
	static void adjustTaskCount(DataProcessExecutionContext context, int adjustment) {
		// The read and the write happen under one lock on the context, so every increment and
		// decrement must go through here to stay atomic.
		synchronized (context) {
			context.getContextData().put(CONTEXT_TASK_COUNT,
				new Integer(getTaskCount(context) + adjustment));
		}
	}	
	
	/**
	 * Determines if the exception data should be written now. Exception data is written
	 * at an interval so it is not written too often.
	 * 
	 * @param context
	 * @return true when there is exception data and its size is a multiple of the interval
	 */
	private boolean shouldWriteExceptionData(DataProcessExecutionContext context){
		// Null exception data is treated as empty, and an empty list never triggers a write.
		int exceptionDataSize = context.getExceptionData() == null ? 0 : context.getExceptionData().size();
		return exceptionDataSize == 0 ? false : (exceptionDataSize % DEFAULT_EXCEPTION_UPDATE_INTERVAL == 0);
	}	
}
