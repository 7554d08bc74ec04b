/*
 * Adapts an XTN value to phone meta data. Both the number and the type come from the XTN itself.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.XTN;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.model.party.Phone;

/**
 * Reads a phone number from an XTN.
 */
public class PhoneMetaDataFromXTN extends AbstractMetaData implements PhoneMetaData {
	private Phone entity;
	private XTN xtn;

	public PhoneMetaDataFromXTN(XTN xtn) {
		this.xtn = xtn;
	}

	public Phone getEntity() {
		return this.entity;
	}
	public void setEntity(Phone entity) {
		this.entity = entity;
	}
	public String getPhoneNumber() {
		return (xtn == null) ? null : super.getValue(xtn.getTelephoneNumber());
	}
	public String getType() {
		// The type is the XTN use code rather than a value the caller supplies. Both getters
		// return null when xtn is null.
		return (xtn == null) ? null : super.getValue(xtn.getUseCode());
	}
}
