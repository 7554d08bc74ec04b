/*
 * Maps an HL7 XTN telecom field and an RF1 referral segment onto the email metadata interface. The
 * address and use code come from the XTN. The change site, change source and change date come from
 * the RF1, with site and source taken from the RF1 original referral ID, which is parsed once in
 * the constructor. Each getter returns null when its source is absent.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.EI;
import gov.va.med.esr.common.builder.datatype.metadata.XTN;
import gov.va.med.esr.common.builder.entity.EmailMetaData;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.fw.hl7.segment.RF1;

/**
 * Wrapper object for email data record from an HL7 XTN and RF1.
 */
public class EmailMetaDataFromXTN extends AbstractMetaData implements EmailMetaData {
	private Email entity;
	
	private XTN xtn;
	private EI referralID;
	private String type;
	private RF1 rf1;

	/**
	 * Constructor.
	 * @param xtn the complex XTN
	 * @param rf1 the RF1
	 */
	public EmailMetaDataFromXTN(XTN xtn, RF1 rf1) {
		this.xtn = xtn;
		this.rf1 = rf1;

		// The referral ID is split into an EI with the RF1's own component delimiter, so the site
		// and source getters never reparse it. With no RF1 the EI stays null and both of those
		// getters return null.
		this.referralID = (rf1 == null) ? 
				null : EI.create(rf1.getOriginalReferralID(), rf1.getComponentDelimiter()); 
	}

	public Email getEntity() {
		return this.entity;
	}

	public void setEntity(Email entity) {
		this.entity = entity;
	}

	public String getEmailAddress() {
		return super.getValue((this.xtn == null) ? null : this.xtn.getEmailAddress());
	}
	public String getType() {
		return this.type;
	}
	public String getTelecomUseCode() {
		return super.getValue((this.xtn == null) ? null : this.xtn.getUseCode());
	}
	public String getChangeSite() {
		return (this.referralID == null) ? null : super.getValue(this.referralID.getEntityID());
	}
	public String getChangeSource() {
		return (this.referralID == null) ? null : super.getValue(this.referralID.getNamespaceID());
	}
	public String getChangeDate() {
		return (this.rf1 == null) ? null : this.rf1.getEffectiveDate();
	}
}
