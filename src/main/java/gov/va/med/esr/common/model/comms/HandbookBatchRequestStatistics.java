package gov.va.med.esr.common.model.comms;

/**
 * Statistics of one handbook batch request.
 */
public class HandbookBatchRequestStatistics {
}
