/*
 * Reads SSN metadata from HL7 PID and ZPD segments, either of which may be null. The SSN text
 * comes from PID, the pseudo-SSN reason comes from ZPD, and the type is derived from the text.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SSNMetaData;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.fw.hl7.segment.PID;
import gov.va.med.fw.hl7.segment.ZPD;

public class SSNMetaDataFromPID extends AbstractSSNMetaData implements SSNMetaData {
	private PID pid;
	private ZPD zpd;
	
	public SSNMetaDataFromPID(PID pid, ZPD zpd) {
		this.pid = pid;
		this.zpd = zpd;
	}
	
	//------------------------------------------------------------------------
	// SSNMetaData
	//------------------------------------------------------------------------
	public String getSSNText() {
		return (pid == null) ? null : pid.getSSN();
	}
	/**
	 * Any text without the trailing marker, including null text, yields the active code's name, so
	 * this never returns null. For example, "123456789P" gives the pseudo name and "123456789"
	 * gives the active name.
	 */
	public String getSSNType() {
		// A trailing "P" marks a pseudo SSN.
		return (getSSNText() != null && getSSNText().endsWith("P") ? SSNType.CODE_PSEUDO : SSNType.CODE_ACTIVE).getName();
	}
	public String getPseudoSSNReason() {
		return (zpd == null) ? null : zpd.getPseudoSSNReason();
	}
	public String getSSNVerificationStatus() {
		// No verification status is read from PID or ZPD, so this is always null.
		return null;
	}
}
