package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.person.Person;

import java.math.BigDecimal;

/**
 * Transmission for SSN letters.
 */
public class SsnTransmission extends GeneralTransmission {

	private String ssnErrorMessage;

	public SsnTransmission(Person veteran, BigDecimal workflowCaseId) {
		super(veteran, null, workflowCaseId);
	}

	public SsnTransmission() {
		super();
	}

	/**
	 * @return the message describing the ssn error, or an empty string if none is set
	 */
	public String getSsnErrorMessage() {
		// Null maps to "", so the formatter writes "* H01=^" instead of the "null" that
		// StringBuffer.append would produce.
		if (ssnErrorMessage == null) {
			return "";
		}
		return ssnErrorMessage;
	}
	
	/**
	 * @param ssnErrorMessage set the message describing the ssn error
	 */
	public void setSsnErrorMessage(String ssnErrorMessage) {
		this.ssnErrorMessage = ssnErrorMessage;
	}
}
