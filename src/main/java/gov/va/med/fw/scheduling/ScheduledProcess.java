/*
 * The contract for scheduled work: invoke runs one execution with its context, and interrupt asks
 * that run to stop.
 */
package gov.va.med.fw.scheduling;

/**
 * A process a scheduled job runs.
 */
public interface ScheduledProcess {

	public void invoke(ScheduledProcessInvocationContext context) throws Exception;

	/** Asks a running invocation to stop at its next safe point. */
	public void interrupt();
}
