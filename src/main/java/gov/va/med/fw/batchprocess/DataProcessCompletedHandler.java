/*
 * Callback run when a data process finishes, given the run's shared context.
 */
package gov.va.med.fw.batchprocess;

/**
 * Called when a data process has finished processing its data (or a file or fetch of it).
 */
public interface DataProcessCompletedHandler {

	public void dataProcessingComplete(DataProcessExecutionContext context);
}
