/*
 * Keeps one debt and three type-keyed maps of assets, expenses and incomes, each map created on
 * first access so the internal getters never return null. Every write goes through the shared put
 * helper, which removes the key when the value is null. The typed setters first stamp the key onto
 * the entry, so the map key and the entry's own type agree. Readers get unmodifiable views, so
 * changes must go through the setters.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Financial data of a person for an income year: one debt and the incomes, expenses and assets
 * keyed by their type. Setting an entry gives it its type; setting null removes the entry.
 */
public abstract class FinancialInformation extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2378127045962261153L;

	private Person person;

	private Integer incomeYear;

	private Debt debt;

	/**
	 * Raw map from AssetType to Asset; null until getInternalAssets first creates it.
	 */
	private Map internalAssets;

	private Map internalExpenses;

	private Map internalIncome;

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Debt getDebt() {
		return debt;
	}

	public void setDebt(Debt debt) {
		this.debt = debt;
	}

	/**
	 * @return a read-only view of the assets keyed by AssetType
	 */
	public Map getAssets() {
		// The view wraps the live map, so later setAsset calls show through it while callers
		// cannot modify it directly.
		return Collections.unmodifiableMap(getInternalAssets());
	}

	public Asset getAsset(AssetType type) {
		return (Asset) getInternalAssets().get(type);
	}

	/**
	 * The incomeYear argument is written only onto the asset; this object's own incomeYear is left
	 * unchanged. For example, setAsset(y, t, a) gives a the type t and year y before storing it,
	 * while setAsset(y, t, null) removes type t.
	 */
	public void setAsset(Integer incomeYear, AssetType type, Asset asset) {
		if (asset != null) {
			asset.setType(type);
			asset.setIncomeYear(incomeYear);
		}
		put(getInternalAssets(), type, asset);
	}

	/**
	 * @return a read-only view of the expenses keyed by ExpenseType
	 */
	public Map getExpenses() {
		return Collections.unmodifiableMap(getInternalExpenses());
	}

	public Expense getExpense(ExpenseType type) {
		return (Expense) getInternalExpenses().get(type);
	}

	public void setExpense(ExpenseType type, Expense expense) {
		if (expense != null)
			expense.setType(type);
		put(getInternalExpenses(), type, expense);
	}

	/**
	 * @return a read-only view of the incomes keyed by IncomeType
	 */
	public Map getIncome() {
		return Collections.unmodifiableMap(getInternalIncome());
	}

	public Income getIncome(IncomeType type) {
		return (Income) getInternalIncome().get(type);
	}

	public void setIncome(IncomeType type, Income income) {
		if (income != null)
			income.setType(type);
		put(getInternalIncome(), type, income);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("incomeYear", incomeYear).append("debt", debt);
	}

	/**
	 * Removing on null keeps null values out of the maps, so a get that returns null always means
	 * the type is absent.
	 */
	private static void put(Map map, Object type, Object value) {
		if (value == null)
			map.remove(type);
		else
			map.put(type, value);
	}

	/**
	 * Assigns the new HashMap to the field inside the expression, so every later call returns the
	 * same map.
	 */
	private Map getInternalAssets() {
		return internalAssets == null ? internalAssets = new HashMap() : internalAssets;
	}

	private void setInternalAssets(Map internalAssets) {
		this.internalAssets = internalAssets;
	}

	private Map getInternalExpenses() {
		return internalExpenses == null ? internalExpenses = new HashMap() : internalExpenses;
	}

	private void setInternalExpenses(Map internalExpenses) {
		this.internalExpenses = internalExpenses;
	}

	private Map getInternalIncome() {
		return internalIncome == null ? internalIncome = new HashMap() : internalIncome;
	}

	private void setInternalIncome(Map internalIncome) {
		this.internalIncome = internalIncome;
	}
}
