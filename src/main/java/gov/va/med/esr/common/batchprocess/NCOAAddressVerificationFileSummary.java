package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Used to track the summary details of an NCOA address verification file. The summary details are:
 * 
 * 	1) Count of Records Screened
 *  2) Count of Records after Screening
 *  3) Count of Records Excluded
 *  4) Count of Deceased Records
 *
 */
public class NCOAAddressVerificationFileSummary   extends AbstractKeyedEntity {

	/**
	 * Unique number for serialization
	 */
	private static final long serialVersionUID = 857428009813528323L;
	
	/**
	 * The four counts are independent. Nothing here ties screened to after-screening plus
	 * excluded.
	 */
	private int countOfRecordsScreened;
	private int countOfRecordsAfterScreening;
	private int countOfRecordsExcluded;
	private int countOfRecordsDeceased;
	
	/**
	 * @return the countOfRecordsAfterScreening
	 */
	public int getCountOfRecordsAfterScreening() {
		return countOfRecordsAfterScreening;
	}
	/**
	 * @param countOfRecordsAfterScreening the countOfRecordsAfterScreening to set
	 */
	public void setCountOfRecordsAfterScreening(int countOfRecordsAfterScreening) {
		this.countOfRecordsAfterScreening = countOfRecordsAfterScreening;
	}
	/**
	 * @return the countOfRecordsDeceased
	 */
	public int getCountOfRecordsDeceased() {
		return countOfRecordsDeceased;
	}
	/**
	 * @param countOfRecordsDeceased the countOfRecordsDeceased to set
	 */
	public void setCountOfRecordsDeceased(int countOfRecordsDeceased) {
		this.countOfRecordsDeceased = countOfRecordsDeceased;
	}
	/**
	 * @return the countOfRecordsExcluded
	 */
	public int getCountOfRecordsExcluded() {
		return countOfRecordsExcluded;
	}
	/**
	 * @param countOfRecordsExcluded the countOfRecordsExcluded to set
	 */
	public void setCountOfRecordsExcluded(int countOfRecordsExcluded) {
		this.countOfRecordsExcluded = countOfRecordsExcluded;
	}
	/**
	 * @return the countOfRecordsScreened
	 */
	public int getCountOfRecordsScreened() {
		return countOfRecordsScreened;
	}
	/**
	 * @param countOfRecordsScreened the countOfRecordsScreened to set
	 */
	public void setCountOfRecordsScreened(int countOfRecordsScreened) {
		// Values are stored exactly as given, with no range check, so negative counts are
		// accepted.
		this.countOfRecordsScreened = countOfRecordsScreened;
	}

}
