/*
 * Writes a run's gathered exception records to a file through a FormattedFileWriter. Each call
 * drains the context's list, so repeated calls during a run write every record once.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.io.writer.FormattedFileWriter;
import gov.va.med.fw.service.AbstractComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the exception data of a run to the exception file, named with the suffix data the
 * subclass gives (e.g. the input file name).
 */
public class ExceptionWriterProcessCompletedHandler extends AbstractComponent implements DataProcessCompletedHandler {

	private FormattedFileWriter exceptionFileWriter;

	public void dataProcessingComplete(DataProcessExecutionContext context) {
		appendExceptionData(context);
	}

	/**
	 * Appends the exception data gathered so far and removes it from the context, so a later call
	 * does not write it again.
	 */
	public void appendExceptionData(DataProcessExecutionContext context) {
		appendData(exceptionFileWriter, context.getExceptionData(), context);
	}

	protected void appendData(FormattedFileWriter writer, List data, DataProcessExecutionContext context) {
		List copy;
		// Copies and clears under the list's lock. A record added at the same time by another task
		// lands either in this batch or the next, never lost or doubled. The file write then runs
		// outside the lock.
		synchronized (data) {
			copy = new ArrayList(data);
			data.clear();
		}
		// Does nothing for an empty batch. With no writer set, the drained records are dropped.
		if (writer != null && !copy.isEmpty())
			writer.appendData(copy, getExceptionFileNameSuffixData(context));
	}

	/**
	 * @return the data the file writer's FileNameAppender makes the file name suffix of
	 */
	protected Object getExceptionFileNameSuffixData(DataProcessExecutionContext context) {
		return null;
	}

	public FormattedFileWriter getExceptionFileWriter() {
		return exceptionFileWriter;
	}

	public void setExceptionFileWriter(FormattedFileWriter exceptionFileWriter) {
		this.exceptionFileWriter = exceptionFileWriter;
	}
}
