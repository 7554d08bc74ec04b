package gov.va.med.esr.service;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * When Vista passes the Eligibility determination to ESR, this class simply contains the relevant 
 * informaion for that particular enrollment record.
 */
public class EEResultInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after a recompile.
	 * Change it only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = -293677323805849064L;
	
	/**
	 * A new instance reports no Z10 sent and null for every other field. Callers must cope with a
	 * null date, flag and codes.
	 */
	private boolean z10Sent = false;
	private Timestamp effectiveDate = null;
	/**
	 * This is an Integer, so "never set" (null) is distinct from zero. Test for null before
	 * unboxing to check for non-zero.
	 */
	private Integer overrideFlag = null;
	private String groupCode = null;
	private String statusCode = null;
	
	/**
	 * True if a Z10 has already been sent.
	 * @return
	 */
	public boolean isZ10Sent() {
		return z10Sent;
	}
	
	/**
	 * Stores whether a Z10 has already been sent.
	 * 
	 * @param z10Sent
	 */
	public void setZ10Sent(final boolean z10Sent) {
		this.z10Sent = z10Sent;
	}
	
	/**
	 * The effective date of the enrollment record.
	 * @return
	 */
	public Timestamp getEffectiveDate() {
		// Returns the stored Timestamp itself. Timestamp is mutable, so a caller that changes it
		// also changes this object.
		return effectiveDate;
	}
	
	/**
	 * Stores the effective date of the enrollment record.
	 * @param effectiveDate
	 */
	public void setEffectiveDate(final Timestamp effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	/**
	 * Returns the enrollment priority assigned, ie "1", "2", "4"
	 * @return
	 */
	public String getGroupCode() {
		return groupCode;
	}
	
	/**
	 * Stores the enrollment priority assigned, ie "1", "2", "4"
	 * @param groupCode
	 */
	public void setGroupCode(final String groupCode) {
		this.groupCode = groupCode;
	}
	
	/**
	 * This is non-zero if found to meet one of the categories to be considered for non-core enrollment.
	 * @return
	 */
	public Integer getOverrideFlag() {
		return overrideFlag;
	}
	
	/**
	 * Stores this if non-zero, indicating that the enrollee is eligible for non-core enrollment.
	 * @param overrideFlag
	 */
	public void setOverrideFlag(final Integer overrideFlag) {
		this.overrideFlag = overrideFlag;
	}
	
	/**
	 * Returns the enrollment status to return to VISTA, ie "e", "n", "r".
	 * @return
	 */
	public String getStatusCode() {
		return statusCode;
	}
	
	/**
	 * Stores the enrollment status to return to VISTA, ie "e", "n", "r".
	 * @param statusCode
	 */
	public void setStatusCode(final String statusCode) {
		this.statusCode = statusCode;
	}
}
