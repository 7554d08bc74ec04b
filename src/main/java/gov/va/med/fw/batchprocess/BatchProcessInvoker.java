package gov.va.med.fw.batchprocess;

import gov.va.med.fw.scheduling.ScheduledProcessInvocationContext;
import gov.va.med.fw.service.ServiceException;

/**
 * Runs batch jobs for the scheduler.
 */
public interface BatchProcessInvoker {

	/** @return the registered job of that name, or null */
	public BatchProcessDetail getBatchProcessDetail(String jobName) throws ServiceException;

	/** Runs the job's process with the invocation context. */
	public void invokeBatchProcessWithEvent(BatchProcessDetail batchProcessDetail, ScheduledProcessInvocationContext context)
			throws ServiceException;
}
