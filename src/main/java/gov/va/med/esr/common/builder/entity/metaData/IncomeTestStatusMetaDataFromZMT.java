/*
 * Wraps a single ZMT segment as one income test status entry, passing through its completed date,
 * determined status, last edited date, status and test type unchanged. IncomeTestMetaDataFromZMT
 * creates one of these for each dated ZMT. Every getter returns null when built with a null ZMT,
 * and the entity is attached later by the caller through setEntity.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IncomeTestStatusMetaData;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.fw.hl7.segment.ZMT;

public class IncomeTestStatusMetaDataFromZMT extends AbstractMetaData implements
		IncomeTestStatusMetaData {


	private IncomeTestStatus entity;
	private ZMT zmt;
	public IncomeTestStatusMetaDataFromZMT(ZMT zmt){
		this.zmt = zmt;
	}
	public IncomeTestStatus getEntity() {
		return entity;
	}

	public void setEntity(IncomeTestStatus entity) {
		this.entity = entity;
	}

	@Override
	public String getCompletedDate() {
		return zmt==null?null:zmt.getMeansTestCompletedDate();
	}

	@Override
	public String getDeterminedStatus() {
		return zmt==null?null:zmt.getTestDeterminedStatus();
	}

	@Override
	public String getLastEditedDate() {
		return zmt==null?null:zmt.getTestLastEditedDate();
	}

	@Override
	public String getStatus() {
		return zmt==null?null:zmt.getMeansTestStatus();
	}

	@Override
	public String getType() {
		return zmt==null?null:zmt.getTestType();
	}

}
