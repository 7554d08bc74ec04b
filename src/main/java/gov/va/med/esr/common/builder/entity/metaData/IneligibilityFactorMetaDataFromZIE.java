/*
 * Combines ineligibility data from a ZIE segment with the MSH message header. The facility
 * received is the MSH sending facility, while the ineligible date, reason and VARO decision come
 * from ZIE. Each getter null-guards only its own segment, so either segment may be null
 * independently.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IneligibilityFactorMetaData;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.fw.hl7.segment.MSH;
import gov.va.med.fw.hl7.segment.ZIE;

public class IneligibilityFactorMetaDataFromZIE extends AbstractMetaData
		implements IneligibilityFactorMetaData {

	private IneligibilityFactor entity;
	private ZIE zie;
	private MSH msh;
	public IneligibilityFactorMetaDataFromZIE(ZIE zie, MSH msh){
		this.zie = zie;
		this.msh = msh;
	}

	public IneligibilityFactor getEntity() {
		return entity;
	}

	public void setEntity(IneligibilityFactor entity) {
		this.entity = entity;
	}
	@Override
	public String getFacilityReceived() {
		// Taken from the message header rather than the ZIE segment, so it is still available when
		// no ZIE segment was supplied.
		return msh==null?null:msh.getSendingFacility();
	}

	@Override
	public String getIneligibleDate() {
		return zie==null?null:zie.getIneligibleDate();
	}

	@Override
	public String getReason() {
		return zie==null?null:zie.getIneligibleReason();
	}

	@Override
	public String getVARODecision() {
		return zie==null?null:zie.getIneligibleVaroDecision();
	}
}
