package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IncomeMetaData;
import gov.va.med.esr.common.model.financials.Income;

/**
 * Wrapper object for income data from a ZIC.
 */
public class IncomeMetaDataFromZICPosition extends AbstractMetaData implements IncomeMetaData {
	private Income entity;

	private String amount;
	private String type;

	/**
	 * Constructor.
	 * @param amount the amount as a String
	 * @param type the income type
	 */
	public IncomeMetaDataFromZICPosition(String amount, String type) {
		this.amount = amount;
		this.type = type;
	}
	
	public Income getEntity() {
		return this.entity;
	}
	public void setEntity(Income entity) {
		this.entity = entity;
	}
	public String getAmount() {
		return this.amount;
	}
	public String getType() {
		return this.type;
	}
}
