/*
 * Passes the health benefit plan code, and the source, site and date of its last update, straight
 * through from an HL7 ZHP. Each value is null when no ZHP was given. The plan entity is only
 * stored and returned for the caller that builds it.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.HealthBenefitPlanMetaData;
import gov.va.med.esr.common.model.ee.HealthBenefitPlan;
import gov.va.med.fw.hl7.segment.ZHP;

/**
 * Wrapper object for Health Benefit Plan data record from an HL7 ZHP.
 */
public class HealthBenefitPlanMetaDataFromZHP 
	extends AbstractMetaData implements HealthBenefitPlanMetaData {
	private HealthBenefitPlan entity;

	private ZHP zhp;

	/**
	 * Constructor.
	 * @param zhp the ZHP
	 */
	public HealthBenefitPlanMetaDataFromZHP(ZHP zhp) {
		this.zhp = zhp;
	}
	
	public HealthBenefitPlan getEntity() {
		return this.entity;
	}
	public void setEntity(HealthBenefitPlan entity) {
		this.entity = entity;
	}
	/**
	 * Values come back as raw segment strings, and nothing here converts or validates them.
	 */
	public String getHBPCode() {
		return (this.zhp == null) ? null : this.zhp.getHBPCode();
	}
	public String getHBPLastUpdatedBySource() {
		return (this.zhp == null) ? null : this.zhp.getHBPLastUpdatedBySource();
	}
	public String getHBPLastUpdatedBySite() {
		return (this.zhp == null) ? null : this.zhp.getHBPLastUpdatedBySite();
	}
	public String getHBPLastUpdatedDate() {
		return (this.zhp == null) ? null : this.zhp.getHBPLastUpdatedDate();
	}
}
