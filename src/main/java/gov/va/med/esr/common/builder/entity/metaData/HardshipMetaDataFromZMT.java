/*
 * Reads hardship values from the hardship fields of an HL7 ZMT for the hardship metadata
 * interface: whether hardship was granted, its reason, its effective and review dates, and the
 * granting site. Every getter returns null when no ZMT was given.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.HardshipMetaData;
import gov.va.med.esr.common.model.financials.Hardship;
import gov.va.med.fw.hl7.segment.ZMT;

/**
 * Wrapper object for hardship data record from an HL7 ZMT.
 */
public class HardshipMetaDataFromZMT extends AbstractMetaData implements HardshipMetaData {
	private Hardship entity;
	
	private ZMT zmt;
	
	/**
	 * Constructor.
	 * @param zmt the ZMT
	 */
	public HardshipMetaDataFromZMT(ZMT zmt) {
		this.zmt = zmt;
	}

	public Hardship getEntity() {
		return this.entity;
	}
	public void setEntity(Hardship entity) {
		this.entity = entity;
	}
	public String getEffectiveDate() {
		return (this.zmt == null) ? null : this.zmt.getHardshipEffectiveDate();
	}
	public String getHardshipGranted() {
		return (this.zmt == null) ? null : this.zmt.getHardship();
	}
	public String getReason() {
		return (this.zmt == null) ? null : this.zmt.getHardshipReason();
	}
	public String getReviewDate() {
		return (this.zmt == null) ? null : this.zmt.getHardshipReviewDate();
	}
	public String getSiteGrantingHardship() {
		// The granting site is taken from the ZMT's hardship review site field.
		return (this.zmt == null) ? null : this.zmt.getHardshipReviewSite();
	}
}
