/*
 * Extends the amount of Financial with an income type and offers a static search for an income by
 * type code over a collection.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.IncomeType;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Income of one type reported on a financial statement or relation.
 */
public class Income extends Financial {

	private static final long serialVersionUID = -5022349337720358843L;

	private IncomeType type;

	/**
	 * @return the first income of the collection whose type has the code, or null
	 */
	public static Income getIncomeOfType(Collection incomes, IncomeType.Code code) {
		// The collection and the code must not be null, but null entries and entries without a
		// type are skipped. Matching compares code strings, not type objects.
		for (Iterator i = incomes.iterator(); i.hasNext();) {
			Income income = (Income) i.next();
			if (income != null && income.getType() != null && code.getCode().equals(income.getType().getCode()))
				return income;
		}
		return null;
	}

	public IncomeType getType() {
		return type;
	}

	public void setType(IncomeType type) {
		this.type = type;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type);
	}
}
