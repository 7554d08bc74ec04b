/*
 * Carries a change time and an entity key through ChangeEvent, plus the income year whose
 * financials changed, which getIncomeYear returns and which may be null.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.fw.model.EntityKey;

import java.sql.Timestamp;

/**
 * A change event of the financials of one income year.
 */
public class FinancialsChangeEvent extends ChangeEvent {

	private static final long serialVersionUID = 6185243371125908362L;

	private Integer incomeYear;

	public FinancialsChangeEvent(Timestamp timeStamp, EntityKey entityKey, Integer incomeYear) {
		super(timeStamp, entityKey);
		this.incomeYear = incomeYear;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}
}
