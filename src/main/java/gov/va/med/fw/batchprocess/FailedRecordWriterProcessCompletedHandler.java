/*
 * Adds to the inherited exception output a second file of the failed records, each drained from
 * its list in the context the same way.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.io.writer.FormattedFileWriter;

/**
 * Writes the exception data to the exception file and the failed records to the failed record
 * file, so failed records can be fed again.
 */
public class FailedRecordWriterProcessCompletedHandler extends ExceptionWriterProcessCompletedHandler {

	private FormattedFileWriter failedRecordFileWriter;

	public void dataProcessingComplete(DataProcessExecutionContext context) {
		// The exception file is written before the failed records. Each step clears only its own
		// list.
		writeExceptionData(context);
		writeFailedData(context);
	}

	public void writeExceptionData(DataProcessExecutionContext context) {
		appendExceptionData(context);
	}

	public void writeFailedData(DataProcessExecutionContext context) {
		// With no failed-record writer set, the failed records are still removed from the context.
		appendData(failedRecordFileWriter, context.getFailedData(), context);
	}

	public FormattedFileWriter getFailedRecordFileWriter() {
		return failedRecordFileWriter;
	}

	public void setFailedRecordFileWriter(FormattedFileWriter failedRecordFileWriter) {
		this.failedRecordFileWriter = failedRecordFileWriter;
	}
}
