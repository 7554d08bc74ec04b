/*
 * Exposes the plan type and the preadmit-certification flag of an IN1 insurance segment as
 * InsurancePlanMetaData; both are null when no segment was given.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.InsurancePlanMetaData;
import gov.va.med.esr.common.model.insurance.InsurancePlan;
import gov.va.med.fw.hl7.segment.IN1;

public class InsurancePlanMetaDataFromIN1 extends AbstractMetaData implements
		InsurancePlanMetaData {

	private InsurancePlan entity;
	private IN1 in1;
	/**
	 * InsurancePolicyMetaDataFromIN1 creates this only for a non-null IN1, though the getters
	 * still guard against null.
	 */
	public InsurancePlanMetaDataFromIN1(IN1 in1){
		this.in1 = in1;
	}
	public InsurancePlan getEntity() {
		return entity;
	}

	public void setEntity(InsurancePlan entity) {
		this.entity = entity;
	}
	@Override
	public String getPrecertificationRequired() {
		return in1==null?null:in1.getPreadmitCertification();
	}

	@Override
	public String getType() {
		return in1==null?null:in1.getPlanType();
	}

}
