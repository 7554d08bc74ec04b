package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.AbstractDataFileIncrementalProcess;
import gov.va.med.fw.batchprocess.CampLejeuneImportProcessStatistics;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Hands each batch of file rows to a task run on a thread pool. Completion waits until the task
 * count in the context data returns to zero.
 */
public class CampLejeuneImportProcess extends AbstractDataFileIncrementalProcess
{

	LookupService lookupService;
	
    //thread processing defaults
    private static final int DEFAULT_THREAD_POOL_SIZE = 10;
    private static final int DEFAULT_THROTTLE_TASKCOUNT_THREASHOLD = 100;
    private static final int DEFAULT_SPAWN_RETRY_PERIOD = 3000;
    private static final int DEFAULT_EXCEPTION_UPDATE_INTERVAL = 20;
    
    //thread processing keys used in the context data of a data process
    public static final String CONTEXT_THREAD_CREATOR = "threadCreator";
    public static final String CONTEXT_TASK_COUNT = "taskCount";
    public static final String CONTEXT_THREAD_POOL = "threadPool";
    
    private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
    private int throttleTaskCountThreshold = DEFAULT_THROTTLE_TASKCOUNT_THREASHOLD;
    private int spawnRetryPeriod = DEFAULT_SPAWN_RETRY_PERIOD;
    /**
     * Bean name of the CampLejeuneImportProcessSpawnedThreadTask. Each batch sets its own context
     * and rows on the bean, so batches sharing one instance would overwrite each other's data.
     */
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
    public void setSpawnedTaskId( String spawnedTaskId )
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
    public void setSpawnRetryPeriod( int spawnRetryPeriod )
    {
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
    public void setThreadPoolSize( int threadPoolSize )
    {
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
    public void setThrottleTaskCountThreshold( int throttleTaskCountThreshold )
    {
        this.throttleTaskCountThreshold = throttleTaskCountThreshold;
    }

    
    /**
     * Information about each failed line is captured in the detail unsuccessful
     * data of the process statistics.
     * 
     * @param context
     * @param nextRowRawData
     * @param e
     * 
     * @return true
     */
    public boolean beanCreationFailure( DataFileProcessExecutionContext context, String nextRowRawData, Exception e )
    {
        CampLejeuneImportProcessStatistics stats = (CampLejeuneImportProcessStatistics)context.getProcessStatistics();
        stats.incrementNumberOfErrorRecords();
		stats.addDetailUnsuccess(getIdData(context.getCurrentRowRawData()), e.getMessage());
        return true;
    }
    
    /**
     * Picks fields 3, 2, 5, 7 and 8 of a pipe-separated row, each preceded by a pipe. For example,
     * "a|b|c|d|e|f|g|h|i" gives "|d|c|f|h|i". A null or empty row gives "", and a row with fewer
     * than nine fields gives the row itself.
     */
    private String getIdData(String rawData)
    {
    	if(StringUtils.isEmpty(rawData))
    	{
    		return "";
    	}
    	
    	// The pipe is escaped because split takes a regular expression.
    	String[] data = rawData.split("\\|", -1);
    	if(data.length < 9)
    	{
    		return rawData;
    	}
    			
    	return new StringBuffer().append("|")
    					  .append(data[3])
    					  .append("|")
    					  .append(data[2])
    					  .append("|")
    					  .append(data[5])
    					  .append("|")
    					  .append(data[7])
    					  .append("|")
    					  .append(data[8])
    					  .toString();
    }
    
    
    /**
     * Begins a thread to process this data batch.
     */
    public void processDataRecords( DataFileProcessExecutionContext context, final List acquiredData )
    {
        if (acquiredData == null || acquiredData.isEmpty())
        {
            return;
        }
     
        // skip the header line if present
		Object oLine = acquiredData.get(0);
		String sLine = null;
        if (oLine != null)
        {
            sLine = oLine.toString();
            // Only the first row of each batch is checked. It is removed from the caller's list
            // only when it names both First_Name and Last_Name.
            if( sLine.length() > 0
            		&& sLine.contains("First_Name") 
            		&& sLine.contains("Last_Name"))
            {
                acquiredData.remove(0);
            }
        }
        
        spawnThread(context, acquiredData);
    }

    /**
     * Spawns a new thread to process the current batch of data records.  Also ups
     * the taskCount used for this context.
     */
    private void spawnThread( DataFileProcessExecutionContext context, List acquiredData )
    {
        // The count is raised before the task is queued. This way the completion wait cannot see
        // zero while this batch is still pending.
        initThreadCreatorAndIncrementTaskCount( context );
        ThreadPool threadPool = getThreadPool( context );
        CampLejeuneImportProcessSpawnedThreadTask task = (CampLejeuneImportProcessSpawnedThreadTask)getApplicationContext()
            .getBean( spawnedTaskId );
        task.setContext( context );
        task.setAuditInfo( getAuditInfo() );
        List taskData = new ArrayList();
        // The task gets its own copy, so later changes to acquiredData do not reach it.
        taskData.addAll( acquiredData );
        task.setDataRecords( taskData );
        threadPool.invokeLater( task );
    }
    
    /**
     * Completes the process task by synchronizing with its spawned tasks.
     */
    protected void handleDataProcessCompleted( DataProcessExecutionContext context )
    {
        try
        {
            // The wait is on this instance's monitor, which tasks notify after lowering the count.
            // A task may end between the check above and the wait, so the count is re-checked
            // after each wake-up and at least every second.
            if (getTaskCount( context ) != 0)
            {
                synchronized (this)
                {
                    boolean stillProcessing = true;
                    while (stillProcessing)
                    {
                        this.wait(1000);
                        if (getTaskCount( context ) == 0)
                        {
                            stillProcessing = false;
                        }
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            throwIllegalStateException( "CampLejeuneImportProcess was interrupted while it was waiting for its spawned threads to complete", e );

        }
        finally
        {
            // we're stopping the pool and cleaning it out of the context in case
            // this process needs to run again.
            getThreadPool( context ).stop();
            // Clearing the pool entry makes the next run's getThreadPool create a new pool.
            cleanThreadPool( context );
        }
        super.handleDataProcessCompleted( context );
    }

    private void cleanThreadPool( DataProcessExecutionContext context )
    {
        ThreadPool threadPool = getThreadPool( context );
        threadPool.stop();
        context.getContextData().put( CONTEXT_THREAD_POOL, null );
        if(logger.isDebugEnabled())
        {
            logger.debug( "CampLejeuneImportProcessSpawnedThreadTask cleaned up the thread pool" );
        }
    }

    private ThreadPool getThreadPool( DataProcessExecutionContext context )
    {
        // One pool per context, created on first use. Its size is threadPoolSize at creation, so
        // later setter calls do not resize an existing pool.
        ThreadPool threadPool = (ThreadPool)context.getContextData().get( CONTEXT_THREAD_POOL );
        if (threadPool == null)
        {
            threadPool = new ThreadPool( "CampLejeuneImportProcessSpawnedThreadTask", this.threadPoolSize );
            context.getContextData().put( CONTEXT_THREAD_POOL, threadPool );
        }
        return threadPool;
    }
    
    private void initThreadCreatorAndIncrementTaskCount( DataFileProcessExecutionContext context )
    {
        // The first caller is recorded as thread creator, and later calls leave that entry
        // unchanged.
        if (!context.getContextData().containsKey( CONTEXT_THREAD_CREATOR ))
        {
            context.getContextData().put( CONTEXT_THREAD_CREATOR, this );
        }
        adjustTaskCount( context, 1 );
    }

    static int getTaskCount( DataProcessExecutionContext context )
    {
        Integer count = (Integer)context.getContextData().get( CONTEXT_TASK_COUNT );
        return (count != null) ? count.intValue() : 0;
    }
    
    static void adjustTaskCount( DataProcessExecutionContext context, int adjustment )
    {
        // Locks the context so concurrent read-modify-write updates from this process and its
        // tasks do not lose increments. Every change to the count must go through here.
        synchronized (context)
        {
            context.getContextData().put( CONTEXT_TASK_COUNT, new Integer( getTaskCount( context ) + adjustment ) );
        }
    }

    /**
     * Write exception data periodically in case of process failure
     * @param context
     * 
     * @return true if failed records up to execution point should be written
     */
    private boolean shouldWriteExceptionData(final DataProcessExecutionContext context)
    {
        final int exceptionDataSize = (context.getExceptionData() == null ? 0 : context.getExceptionData().size());
		// True only at a multiple of 20 entries. For example, 40 entries gives true, 41 gives
		// false, and 0 always gives false.
		return (exceptionDataSize == 0 ? false : (exceptionDataSize % DEFAULT_EXCEPTION_UPDATE_INTERVAL == 0 ? true : false));
    }
    
    /**
     * Create an instance of ProcessStatistics for this specific task.
     * 
     * @return the new ProcessStatistics instance.
     */
    protected ProcessStatistics createProcessStatistics()
    {
        // beanCreationFailure casts the statistics to CampLejeuneImportProcessStatistics, so this
        // type must stay.
        return new CampLejeuneImportProcessStatistics();
    }

}
