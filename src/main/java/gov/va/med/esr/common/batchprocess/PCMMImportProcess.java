package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.AbstractDataFileIncrementalProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * PCMMImportProcess - Process to import PCMM data. The feeder portion of this process runs in the default 
 * thread, and the data process portion is spawned (using the spawnedTaskId property) on separate threads and 
 * executed via a common ThreadPool. How many tasks may be outstanding is dependent on the value of the 
 * 'throttleTaskCountThreshold' property.  
 * Once the thread that is feeding the records has iterated over all of the records, the handleDataProcessCompleted method 
 * is invoked. This method waits until all of the tasks that are associated with the 
 * process terminate, and then it cleans up (closes the thread pool and updates the jobResult information).
 */
public class PCMMImportProcess extends AbstractDataFileIncrementalProcess
{
	LookupService lookupService;
	
	/** default number of threads in the thread pool */
	private static final int DEFAULT_THREAD_POOL_SIZE = 10;
	
	/** how many tasks can we spawn before we should pause the feeder and wait for them to complete */
	private static final int DEFAULT_THROTTLE_TASKCOUNT_THREASHOLD = 100;
	
	/** how long should we sleep before we check again to see if the task count is under the max reached threshold */
	private static final int DEFAULT_SPAWN_RETRY_PERIOD = 3000;

	/** how many errors do we allow before we write them out to the persistence */
	private static final int DEFAULT_EXCEPTION_UPDATE_INTERVAL = 20;
	
	/** 
	 * name of the property that holds the creator of the thread, which represents a task. One use of this is 
	 * to 'notify' to the creator when a spawned task has completed. 
	 */
	public static final String CONTEXT_THREAD_CREATOR = "threadCreator";

	/** 
	 * name of the property that holds the current number of spawned threads in execution (or associated processes that are 
	 * maintained by the thread pool that have accepted the task to process. Access to this data should be 
	 * synchronized on this process' context, and should never go below 0.
	 */
	public static final String CONTEXT_TASK_COUNT = "taskCount";

	/** name of the property that holds the thread pool */
	public static final String CONTEXT_THREAD_POOL = "threadPool";

	/** how many threads should be allowed on this thread pool */
	private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
	
	/** how many tasks can we spawn before we should pause the feeder and wait for them to complete */
	private int throttleTaskCountThreshold = DEFAULT_THROTTLE_TASKCOUNT_THREASHOLD;
	
	/** how long should we sleep before we check again to see if the task count is under the max reached threshold */
	private int spawnRetryPeriod = DEFAULT_SPAWN_RETRY_PERIOD;
						
	/** the spring bean id used for tasks spawned by this process */
	private String spawnedTaskId;

	/** 
	 * @return the spawnedTaskId
	 */
	public String getSpawnedTaskId()
	{
		return spawnedTaskId;
	}

	/** 
	 * @param spawnedTaskId the spawnedTaskId to set
	 */
	public void setSpawnedTaskId(String spawnedTaskId)
	{
		this.spawnedTaskId = spawnedTaskId;
	}

	/**
	 * @return the spawnRetryPeriod
	 */
	public int getSpawnRetryPeriod()
	{
		return spawnRetryPeriod;
	}

	/**
	 * @param spawnRetryPeriod the spawnRetryPeriod to set
	 */
	public void setSpawnRetryPeriod(int spawnRetryPeriod)
	{
		// In milliseconds, passed to Thread.sleep. A negative value makes Thread.sleep throw.
		this.spawnRetryPeriod = spawnRetryPeriod;
	}

	/**
	 * @return the threadPoolSize
	 */
	public int getThreadPoolSize()
	{
		return threadPoolSize;
	}

	/**
	 * @param threadPoolSize the threadPoolSize to set
	 */
	public void setThreadPoolSize(int threadPoolSize)
	{
		// Read only when the pool is first created for a run. A change after the first spawn has
		// no effect until the pool is cleaned up.
		this.threadPoolSize = threadPoolSize;
	}

	/**
	 * @return the throttleTaskCountThreshold
	 */
	public int getThrottleTaskCountThreshold()
	{
		return throttleTaskCountThreshold;
	}

	/**
	 * @param throttleTaskCountThreshold the throttleTaskCountThreshold to set
	 */
	public void setThrottleTaskCountThreshold(int throttleTaskCountThreshold)
	{
		// Must be at least 1. With 0 the feeder loop never exits, because a count of 0 is never
		// below it.
		this.throttleTaskCountThreshold = throttleTaskCountThreshold;
	}

	/**
	* Process the PCMM import data acquired by the DataFileProcess.
	* @param context - holds the data for this context.
	* @param acquiredData holds the acquired data.
	*/
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData)
	{
		// A null or empty chunk spawns nothing and leaves the task count unchanged.
		if (acquiredData != null && !acquiredData.isEmpty())
		{
			spawnThread(context, acquiredData);
		}
	}

	private void spawnThread(DataFileProcessExecutionContext context, List acquiredData)
	{
		try
		{
			// sleep the specified period of time before checking to see if we can spawn threads for the chunk of data.
			while(getTaskCount(context) >= throttleTaskCountThreshold)
			{
				Thread.sleep(spawnRetryPeriod);
				if (shouldUpdateJobResult(context))
					updateJobResult(context);
				if (shouldWriteExceptionData(context))
					((PCMMImportProcessCompletedHandler)getDataProcessCompletedHandler()).appendExceptionData(context);
			}
			if (shouldUpdateJobResult(context))
				updateJobResult(context);
			if (shouldWriteExceptionData(context))
				((PCMMImportProcessCompletedHandler)getDataProcessCompletedHandler()).appendExceptionData(context);
			
			// Counted before the task is queued, so the completion wait cannot see 0 while this
			// task is pending.
			initThreadCreatorAndIncrementTaskCount(context);
			ThreadPool threadPool = getThreadPool(context);
			// Context and records are set on the instance, so each chunk needs its own task
			// instance from this bean id.
			PCMMImportProcessSpawnedThreadTask task = (PCMMImportProcessSpawnedThreadTask)getApplicationContext().getBean(spawnedTaskId);
			task.setContext(context);
			task.setAuditInfo(getAuditInfo());
			
			// Shallow copy: the task gets its own list, but the record objects are shared with the
			// caller.
			List taskData = new ArrayList();
			taskData.addAll(acquiredData);
			task.setDataRecords(taskData);
			
			threadPool.invokeLater(task);
		}
		catch (InterruptedException e)
		{
			// Interruption while throttled is turned into an IllegalStateException, and the chunk
			// is not spawned.
			throwIllegalStateException("PCMMImportProcessSpawnedThreadTask was interrupted while it was spawning a thread. ", e);
		}
	}

	
	/**
	 * Called by super's run to let us know that everything has been spawned. We make sure here that all of the threads in 
	 * the thread pool have completed before updating the jobResult with the end date.
	 * 
	 * @ see AbstractDataFileIncrementalProcess#handleDataProcessCompleted
	 */
	@Override
	protected void handleDataProcessCompleted(DataProcessExecutionContext context)
	{
		try
		{
			// wait for our spawned threads to complete before cleaning up and writing 
			// the totals into the jobResult
			synchronized (this)
			{
				boolean stillProcessing = getTaskCount(context) != 0;
				while(stillProcessing)
				{
					this.wait();
					if (getTaskCount(context) == 0)
					{
						stillProcessing = false;
					}
				}
			}
		}
		catch(InterruptedException e)
		{
			throwIllegalStateException("PCMMImportProcess was interrupted while it was waiting for its spawned threads " +
					"to complete", e);
		}
		finally
		{
				// Shut down the thread pool process to prevent thread and memory leakage
				ThreadPool threadPool = getThreadPool(context);
				// Runs in finally, so the pool is stopped even when the wait was interrupted.
				threadPool.stop();
				cleanThreadPool(context);			
		}
		
		// Final flush once every task has finished, before the superclass records completion.
		if (shouldUpdateJobResult(context))
			updateJobResult(context);
		if (shouldWriteExceptionData(context))
			((PCMMImportProcessCompletedHandler)getDataProcessCompletedHandler()).appendExceptionData(context);
		
		super.handleDataProcessCompleted(context);
	}

	private void cleanThreadPool(DataProcessExecutionContext context)
	{
		ThreadPool threadPool = getThreadPool(context);
		threadPool.stop();
		// Removes the pool from the context so a later getThreadPool builds a fresh one.
		context.getContextData().put(CONTEXT_THREAD_POOL, null);
		if (logger.isDebugEnabled())
		{
			logger.debug("PCMMImportProcessSpawnedThreadTask cleaned up the thread pool");
		}
	}
	
	
	private ThreadPool getThreadPool(DataProcessExecutionContext context)
	{
		ThreadPool threadPool = (ThreadPool)context.getContextData().get(CONTEXT_THREAD_POOL);
		// Created lazily on the first spawn, with the thread pool size current at that moment.
		if (threadPool == null)
		{
			threadPool = new ThreadPool("PCMMImportProcessSpawnedThreadTask", threadPoolSize);
			context.getContextData().put(CONTEXT_THREAD_POOL, threadPool);
		}
		return threadPool;
	}
	
	private void initThreadCreatorAndIncrementTaskCount(DataFileProcessExecutionContext context)
	{
		// Only the first caller registers the creator. Spawned tasks notify this object when they
		// finish.
		if(context.getContextData().containsKey(CONTEXT_THREAD_CREATOR) == false)
		{
			// some of our processes spawn and complete quickly, so we keep track of the thread that is providing the
			// data. The thread implements an object level wait().
			context.getContextData().put(CONTEXT_THREAD_CREATOR, this);
		}
		adjustTaskCount(context, 1);
	}
	
	
	/**
	 * Get the current number of tasks that are executing in the threadPool
	 * 
	 * @param context
	 * @return
	 */
	static int getTaskCount(DataProcessExecutionContext context)
	{
		Integer count = (Integer)context.getContextData().get(CONTEXT_TASK_COUNT);
		// A count never set reads as 0.
		return count != null ? count .intValue() : 0;
	}
	
	
	/**
	 * Adjust the task count (thread that do the work) associated with the process. Access to this method
	 * is synchronized on context. 
	 * 
	 * @param context
	 * @param adjustment
	 */
	static void adjustTaskCount(DataProcessExecutionContext context, int adjustment)
	{
		// Read and write happen under the context lock, so concurrent increments and decrements
		// from tasks are not lost.
		synchronized (context)
		{
			context.getContextData().put(CONTEXT_TASK_COUNT, new Integer(getTaskCount(context)+adjustment));
		}
	}
	
	
	private boolean shouldWriteExceptionData(DataProcessExecutionContext context)
	{
		int exceptionDataSize = context.getExceptionData() == null ? 0 : context.getExceptionData().size();
		// True only when the entry count is a non-zero multiple of 20, e.g. 20 or 40. Entries are
		// not failed records, since each failure adds two or three.
		return exceptionDataSize != 0 ? exceptionDataSize % DEFAULT_EXCEPTION_UPDATE_INTERVAL == 0 : false;			
	}
}
