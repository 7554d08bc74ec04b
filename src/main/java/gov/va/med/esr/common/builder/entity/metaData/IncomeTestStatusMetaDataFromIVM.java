/*
 * Keeps only the entity that a builder sets, so a builder reading this object finds every raw
 * value null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IncomeTestStatusMetaData;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.service.external.person.IncomeTestStatusInfo;

/**
 * An income test status from an IVM message. The IVM status info carries no values, so every
 * getter returns null.
 */
public class IncomeTestStatusMetaDataFromIVM extends AbstractMetaData implements IncomeTestStatusMetaData {
	private IncomeTestStatus entity;

	/**
	 * The status argument is neither read nor stored.
	 */
	public IncomeTestStatusMetaDataFromIVM(IncomeTestStatusInfo status) {
	}

	public IncomeTestStatus getEntity() {
		return entity;
	}
	public void setEntity(IncomeTestStatus entity) {
		this.entity = entity;
	}
	public String getCompletedDate() {
		return null;
	}
	public String getDeterminedStatus() {
		return null;
	}
	public String getLastEditedDate() {
		return null;
	}
	public String getStatus() {
		return null;
	}
	public String getType() {
		return null;
	}
}
