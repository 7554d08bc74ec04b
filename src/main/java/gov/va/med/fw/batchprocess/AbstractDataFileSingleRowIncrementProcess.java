/*
 * Turns the incremental file process into a per-row one. Each bean reaches processDataRecord right
 * after its row is read. Every outcome is counted, and a failure is also recorded with its raw
 * row.
 */
package gov.va.med.fw.batchprocess;

import java.util.Iterator;
import java.util.List;

/**
 * A file process that handles its input one row at a time, so the context's current row raw data
 * is always the row of the record in hand.
 */
public abstract class AbstractDataFileSingleRowIncrementProcess extends AbstractDataFileIncrementalProcess {

	/**
	 * When set, successful beans are collected in the context's processed data.
	 */
	private boolean keepProcessedData;

	/**
	 * @return whether the record was processed successfully
	 */
	protected abstract boolean processDataRecord(DataFileProcessExecutionContext context, Object bean);

	/**
	 * Fixing the size at 1 makes readFile flush after every row, which keeps the context's raw row
	 * matched to the bean being processed.
	 */
	public int getIncrementSize() {
		return 1;
	}

	/**
	 * Counts each record as successful (kept when keepProcessedData is set) or as an error
	 * recorded with its raw row.
	 */
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		for (Iterator i = acquiredData.iterator(); i.hasNext();) {
			Object bean = i.next();
			boolean success = false;
			try {
				success = processDataRecord(context, bean);
			} catch (RuntimeException e) {
				logger.error("Error processing data record: " + context.getCurrentRowRawData(), e);
			}
			if (success) {
				context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
				if (keepProcessedData)
					context.getProcessedData().add(bean);
			} else {
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				context.getExceptionData().add(createExceptionObject(context.getCurrentRowRawData()));
			}
		}
		// Checked once per call, which with one row per call means once per row.
		if (shouldUpdateJobResult(context))
			updateJobResult(context);
	}

	/**
	 * @return the entry recorded in the exception data for a failed row
	 */
	protected Object createExceptionObject(String rawData) {
		return rawData;
	}

	public boolean isKeepProcessedData() {
		return keepProcessedData;
	}

	public void setKeepProcessedData(boolean keepProcessedData) {
		this.keepProcessedData = keepProcessedData;
	}
}
