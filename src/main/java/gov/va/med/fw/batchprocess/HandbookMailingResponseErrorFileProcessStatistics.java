/*
 * Takes its form counts, reason texts and merging unchanged from the reject statistics.
 */
package gov.va.med.fw.batchprocess;

/**
 * Statistics of a handbook mailing error response file: the form counts and the failure texts for each form.
 */
public class HandbookMailingResponseErrorFileProcessStatistics extends HandbookMailingResponseCode1RejectFileProcessStatistics {

	private static final long serialVersionUID = -1153263950046120284L;
}
