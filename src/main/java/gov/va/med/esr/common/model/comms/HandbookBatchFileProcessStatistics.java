package gov.va.med.esr.common.model.comms;

/**
 * Statistics of the handbook batch files processed in a period.
 */
public class HandbookBatchFileProcessStatistics {
}
