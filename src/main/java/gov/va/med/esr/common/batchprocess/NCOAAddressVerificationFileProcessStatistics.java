/*
 * Adds to the query statistics a counter of rows skipped because the person has no identity
 * traits, and a slot for the run's summary.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessStatistics;

/**
 * Counts of a Send NCOA Address Verification File run: besides the records written, the rows
 * skipped because the person has no identity traits, and the summary saved at the end.
 */
public class NCOAAddressVerificationFileProcessStatistics extends DataQueryProcessStatistics {

	private static final long serialVersionUID = -2741160326913598537L;

	private int numberOfNoIdentityTraitsRecords;

	/**
	 * Stored as given through its setter.
	 */
	private NCOAAddressVerificationFileSummary ncoaAddressVerificationFileSummary;

	/**
	 * Synchronized so concurrent workers can count skips without losing increments; the plain
	 * setter takes no lock.
	 */
	public synchronized void incrementNumberOfNoIdentityTraitsRecords() {
		numberOfNoIdentityTraitsRecords++;
	}

	public int getNumberOfNoIdentityTraitsRecords() {
		return numberOfNoIdentityTraitsRecords;
	}

	public void setNumberOfNoIdentityTraitsRecords(int numberOfNoIdentityTraitsRecords) {
		this.numberOfNoIdentityTraitsRecords = numberOfNoIdentityTraitsRecords;
	}

	public void setNcoaAddressVerificationFileSummary(NCOAAddressVerificationFileSummary summary) {
		this.ncoaAddressVerificationFileSummary = summary;
	}
}
