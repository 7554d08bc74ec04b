/*
 * Holds one response record as two strings set through setters; toString joins them with a caret,
 * the form the spawned task uses when it logs a failed record and adds it to the exception data.
 */
package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * One record of the SSA's SSN verification response file: the SSN sent for verification and the
 * SSA's answer, as an SSA verification status code.
 */
public class SSASSNVerificationData implements Serializable {

	private static final long serialVersionUID = -2466410405637187420L;

	private String ssn;
	private String verificationStatus;

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getVerificationStatus() {
		return verificationStatus;
	}

	public void setVerificationStatus(String verificationStatus) {
		this.verificationStatus = verificationStatus;
	}

	/**
	 * A field that is still null prints as the word null on its side of the caret.
	 */
	public String toString() {
		return ssn + "^" + verificationStatus;
	}
}
