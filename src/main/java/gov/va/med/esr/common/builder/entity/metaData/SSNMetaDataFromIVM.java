/*
 * Adapts an SSNInfo record from the IVM service to the SSNMetaData view. Only the SSN text is
 * carried over; the type, pseudo-SSN reason and verification status always come back null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SSNMetaData;
import gov.va.med.esr.service.external.person.SSNInfo;

public class SSNMetaDataFromIVM extends AbstractSSNMetaData implements SSNMetaData {
	private SSNInfo ssnInfo;

	public SSNMetaDataFromIVM(SSNInfo ssnInfo) {
		this.ssnInfo = ssnInfo;
	}
	
	//------------------------------------------------------------------------
	// SSNMetaData
	//------------------------------------------------------------------------
	public String getSSNText() {
		// A null SSNInfo gives null here instead of throwing, so the adapter can be built with no
		// source record.
		return (ssnInfo == null) ? null : ssnInfo.getSsnText();
	}
	public String getSSNType() {
		return null;
	}
	public String getPseudoSSNReason() {
		return null;
	}
	public String getSSNVerificationStatus() {
		return null;
	}
}
