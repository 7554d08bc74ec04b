/*
 * Receives the statistics of a finished run, to send them to recipients.
 */
package gov.va.med.fw.batchprocess;

import java.util.List;

/**
 * Reports the statistics of a finished run, to its default recipients or to the given ones.
 */
public interface ProcessStatisticsHandler {

	public void processStatistics(ProcessStatistics statistics);

	/** @param recipients e-mail addresses */
	public void processStatisticsWithDynamicRecipients(ProcessStatistics statistics, List recipients);
}
