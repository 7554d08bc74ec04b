/*
 * Reads all four SSN fields from a single HL7 ZDP segment. Each getter returns null when the
 * segment is null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SSNMetaData;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.fw.hl7.segment.ZDP;

public class SSNMetaDataFromZDP extends AbstractSSNMetaData implements SSNMetaData {
	private ZDP zdp;

	public SSNMetaDataFromZDP(ZDP zdp) {
		this.zdp = zdp;
	}
	
	//------------------------------------------------------------------------
	// SSNMetaData
	//------------------------------------------------------------------------
	public String getSSNText() {
		return (zdp == null) ? null : zdp.getSSN();
	}
	/**
	 * Returns null when there is no SSN text, which differs from the PID variant. Otherwise a
	 * trailing "P" picks the pseudo code name, so "123456789P" maps to pseudo and "123456789" maps
	 * to active.
	 */
	public String getSSNType() {
		
		String ssnType = null;
		
		if (getSSNText() != null) {
			if (getSSNText().endsWith("P")) {
				ssnType = SSNType.CODE_PSEUDO.getName();
			} else {
				ssnType = SSNType.CODE_ACTIVE.getName();
			}
		}
		
		return ssnType;
	}
	public String getPseudoSSNReason() {
		return (zdp == null) ? null : zdp.getPseudoSSNReason();
	}
	public String getSSNVerificationStatus() {
		return (zdp == null) ? null : zdp.getSSNVerificationStatus();
	}
}
