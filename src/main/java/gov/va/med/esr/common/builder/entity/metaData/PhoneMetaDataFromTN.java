/*
 * Adapts a TN value and an optional type code to the phone meta data a builder reads.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.TN;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.model.party.Phone;

/**
 * Reads a phone number from a TN; the phone type code, if any, is given.
 */
public class PhoneMetaDataFromTN extends AbstractMetaData implements PhoneMetaData {
	private Phone entity;
	private TN tn;
	private String type;

	public PhoneMetaDataFromTN(TN tn) {
		this.tn = tn;
	}

	/**
	 * The one-argument constructor leaves type null.
	 */
	public PhoneMetaDataFromTN(TN tn, String type) {
		this.tn = tn;
		this.type = type;
	}

	public Phone getEntity() {
		return this.entity;
	}
	public void setEntity(Phone entity) {
		this.entity = entity;
	}
	public String getPhoneNumber() {
		// Unlike the XTN variant, tn goes to the inherited getValue with no null check here.
		return super.getValue(tn);
	}
	public String getType() {
		return type;
	}
}
