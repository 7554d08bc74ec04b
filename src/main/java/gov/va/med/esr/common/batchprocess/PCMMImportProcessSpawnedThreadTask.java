package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.PreferredFacilityService;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.support.AbstractSpawnedThreadTask;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.springframework.dao.OptimisticLockingFailureException;

/**
 * PCMMImportProcessSpawnedThreadTask - This Spawned Thread has been introduced to support multi threaded 
 * processing.
 * PCMMImportProcess is responsible for spawning threads. @see PCMMImportProcess
 */
public class PCMMImportProcessSpawnedThreadTask extends AbstractSpawnedThreadTask
{
	
	/**
	 * Each record gets this many attempts against optimistic lock failures.
	 */
	private static final int DEFAULT_OPTIMSTIC_RETRIES = 5;

	/** the context data for this process */
	private DataFileProcessExecutionContext context;
	
	/** how many retries of the optimistic lock failure exception should we allow prior to ending the turn? */
	private int optimisticLockRetries = DEFAULT_OPTIMSTIC_RETRIES;

	/** the data items that the spawn feed to our instance of PCMMImportProcessSpawnedThreadTask */
	private List dataRecords;
	
	private PreferredFacilityService preferredFacilityService;
	
	/**
	 * @return the context
	 */
	public DataFileProcessExecutionContext getContext()
	{
		return context;
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(DataFileProcessExecutionContext context)
	{
		this.context = context;
	}

	/**
	 * @return the optimisticLockRetries
	 */
	public int getOptimisticLockRetries()
	{
		return optimisticLockRetries;
	}
	
	/**
	 * @param optimisticLockRetries the optimisticLockRetries to set
	 */
	public void setOptimisticLockRetries(int optimisticLockRetries)
	{
		this.optimisticLockRetries = optimisticLockRetries;
	}

	/** 
	 * @return the dataRecords
	 */
	public List getDataRecords()
	{
		return dataRecords;
	}
	
	/**
	 * Set this instance's data records to be processed.
	 * 
	 * @param dataRecords the dataRecords to set
	 */
	public void setDataRecords(List dataRecords)
	{
		this.dataRecords = dataRecords;
	}
	
	public PreferredFacilityService getPreferredFacilityService()
    {
        return preferredFacilityService;
    }

    public void setPreferredFacilityService(PreferredFacilityService preferredFacilityService)
    {
        this.preferredFacilityService = preferredFacilityService;
    }

    /**
	 * Processes the data records set by the spawning process for input into persistence.
	 * 
	 * @throws Throwable
	 * @see gov.va.med.fw.service.support.AbstractSpawnedThreadTask#executeTask()
	 */
	public void executeTask() throws Throwable
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("PCMMImportProcessSpawnedThreadTask started");
		}
		
		// Stops once the context is interrupted. Remaining records are skipped, counted neither as
		// success nor as error.
		for (int i = 0; dataRecords != null && i < dataRecords.size() && context.isInterrupted() == false; i++)
		{	
			try
			{
				PCMMImportData dataRecord = (PCMMImportData)dataRecords.get(i);
				if (logger.isDebugEnabled())
				{
					logger.debug("Processing dataRecord #"+i);
				}
							
				// Each record starts with the full retry budget. With a value of 0 or less,
				// processPCMMData never runs and the record is neither counted nor recorded.
				int numberOfRetries = optimisticLockRetries;
				boolean optimisticLockSuccess = false;
				
				while(numberOfRetries > 0 && optimisticLockSuccess == false)
				{
					try
					{
						preferredFacilityService.processPCMMData(dataRecord);
						
						optimisticLockSuccess = true;
						context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
					}
					catch (OptimisticLockingFailureException ole)
					{
						// Only optimistic lock failures are retried. Any other exception goes
						// straight to handleFailure.
						numberOfRetries--;
						
						if (logger.isDebugEnabled())
						{
							logger.debug("Encountered OptimisticLockingFailureException, # of retries remaining = " + numberOfRetries);
						}
						
						if (numberOfRetries == 0)
						{
							// Caught by the outer handler below and recorded as a failure for this
							// record.
							throw new ServiceException("Exhausted number of retries (" + optimisticLockRetries + ") for OptimisticLockingFailureException.");
						}	
					}
				}
			} 
			catch (Exception e)
			{
				// One failed record does not stop the rest of the chunk.
				handleFailure(context, dataRecords.get(i), e);
			} 
		}
		
		// Must run exactly once per task, pairing the increment made when it was spawned.
		// Otherwise the completion wait never reaches 0.
		PCMMImportProcess.adjustTaskCount(context, -1);
		Object threadCreator = this.getThreadCreator(context);
		// notifyAll needs the monitor of the same object the creator waits on.
		synchronized(threadCreator)
		{
			threadCreator.notifyAll();
		}
		
		
		if (logger.isDebugEnabled())
		{
			logger.debug("PCMMImportProcessSpawnedThreadTask ended, notified creator");
		}
		
		// release the reference to the context

		context = null;
	}

	
	private Object getThreadCreator(DataProcessExecutionContext context)
	{
		return context.getContextData().get(PCMMImportProcess.CONTEXT_THREAD_CREATOR);
	}	

	
	/**
	 * Log the unexpected exception and record it, together with the data record and the stack trace,
	 * in the exception data of the context.
	 * 
	 * @param context
	 * @param dataRecord
	 * @param e - can be null
	 */
	private void handleFailure(DataFileProcessExecutionContext context, Object dataRecord, Exception e)
	{
		// Each failure adds the record and the message, plus the stack trace when e is non-null:
		// two or three entries in total.
		String exceptionText = null;
		
		if(e == null)
		{
			exceptionText = "Error: Unable to process PCMM data: " + dataRecord;
		}
		else
		{
			exceptionText = "Error: Unable to process PCMM data: " + dataRecord + " because of exception: " + e;
		}
		if (logger.isErrorEnabled())
		{
			logger.error(exceptionText);
		}
		
		context.getProcessStatistics().incrementNumberOfErrorRecords();
		
		context.getExceptionData().add(dataRecord);
		context.getExceptionData().add(exceptionText + "\n\n");
		
		// add the stack trace of the exception to the exception data
		if(e != null)
		{
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String trackTrace = sw.toString();
			context.getExceptionData().add(trackTrace);
		}
	}
}
