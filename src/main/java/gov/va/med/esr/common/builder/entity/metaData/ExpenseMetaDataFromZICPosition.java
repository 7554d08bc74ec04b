package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.ExpenseMetaData;
import gov.va.med.esr.common.model.financials.Expense;

/**
 * Wrapper object for expense data from a ZIC.
 */
public class ExpenseMetaDataFromZICPosition extends AbstractMetaData implements ExpenseMetaData {
	private Expense entity;

	private String amount;
	private String type;

	/**
	 * Constructor.
	 * @param amount the amount as a String
	 * @param type the expense type
	 */
	public ExpenseMetaDataFromZICPosition(String amount, String type) {
		this.amount = amount;
		this.type = type;
	}
	
	public Expense getEntity() {
		return this.entity;
	}
	public void setEntity(Expense entity) {
		this.entity = entity;
	}
	public String getAmount() {
		return this.amount;
	}
	public String getType() {
		return this.type;
	}
}
