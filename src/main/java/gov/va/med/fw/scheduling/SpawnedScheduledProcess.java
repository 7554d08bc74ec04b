package gov.va.med.fw.scheduling;

import gov.va.med.fw.service.support.AbstractSpawnedThreadTask;

/**
 * A spawned thread that executes a scheduled process.
 */
public class SpawnedScheduledProcess
		extends AbstractSpawnedThreadTask {
	/** The scheduled process to invoke and support. */
	private ScheduledProcess process;
	/** The invocation context to pass to the scheduled process. */
	private ScheduledProcessInvocationContext context;

	/**
	 * @throws Throwable if an exception occurs
	 */
	@Override
	public void executeTask()
			throws Throwable {
		// Both process and context must be set before the task runs. Anything the process throws
		// propagates out of executeTask.
		process.invoke(context);
	}

	/**
	 * Access the scheduled process to invoke and support.
	 * 
	 * @return the scheduled process to invoke and support.
	 */
	public ScheduledProcess getProcess() {
		return process;
	}

	/**
	 * Mutator for the scheduled process to invoke and support.
	 * 
	 * @param process the scheduled process to invoke and support.
	 */
	public void setProcess(ScheduledProcess process) {
		this.process = process;
	}

	/**
	 * Access the invocation context to pass to the scheduled process.
	 * 
	 * @return the invocation context to pass to the scheduled process.
	 */
	public ScheduledProcessInvocationContext getContext() {
		return context;
	}

	/**
	 * Mutator for the invocation context to pass to the scheduled process.
	 * 
	 * @param context the invocation context to pass to the scheduled process.
	 */
	public void setContext(ScheduledProcessInvocationContext context) {
		this.context = context;
	}
}
