/*
 * Callback through which a query-driven process hands over each batch of acquired rows for
 * processing.
 */
package gov.va.med.fw.batchprocess;

import java.util.List;

/**
 * Processes the rows one query of a multi-query process acquired.
 */
public interface AcquiredDataProcessor {

	public void processAcquiredData(DataQueryProcessExecutionContext context, List acquiredData) throws Exception;
}
