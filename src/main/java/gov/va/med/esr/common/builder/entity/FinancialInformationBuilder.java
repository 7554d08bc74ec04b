/*
 * Fills a FinancialInformation from metadata. transfer parses the income year, rebuilds the single
 * debt, then walks the asset, expense and income arrays. For each entry it resolves the type
 * string through a lookup builder and uses that type as the key: it fetches the existing item,
 * rebuilds it with the per-kind builder and stores the result back. Each per-kind builder gets the
 * existing item by having it set on the metadata just before the call. The nested
 * FinancialStatementBuilder adds the statement's own fields and rebuilds its spouse and dependent
 * financials from scratch on every transfer.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Asset;
import gov.va.med.esr.common.model.financials.Debt;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.Expense;
import gov.va.med.esr.common.model.financials.FinancialInformation;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Builder for the FinancialInformation class.
 *
 */
public abstract class FinancialInformationBuilder extends EntityBuilder
{
	private static final long serialVersionUID = -1370346746640850300L;

	/**
	 * The asset, debt, expense and income builders take the metadata objects. The three type
	 * builders take a type string and return the lookup value used as the map key.
	 */
	private Builder assetBuilder;
	private Builder assetTypeBuilder;
	private Builder debtBuilder;
	private Builder expenseBuilder;
	private Builder expenseTypeBuilder;
	private Builder incomeBuilder;
	private Builder incomeTypeBuilder;

	/**
	 * @return Returns the assetBuilder.
	 */
	public Builder getAssetBuilder() {
		return assetBuilder;
	}
	/**
	 * @param assetBuilder The assetBuilder to set.
	 */
	public void setAssetBuilder(Builder assetBuilder) {
		this.assetBuilder = assetBuilder;
	}
	/**
	 * @return Returns the assetTypeBuilder.
	 */
	public Builder getAssetTypeBuilder() {
		return assetTypeBuilder;
	}
	/**
	 * @param assetTypeBuilder The assetTypeBuilder to set.
	 */
	public void setAssetTypeBuilder(Builder assetTypeBuilder) {
		this.assetTypeBuilder = assetTypeBuilder;
	}
	/**
	 * @return Returns the debtBuilder.
	 */
	public Builder getDebtBuilder() {
		return debtBuilder;
	}
	/**
	 * @param debtBuilder The debtBuilder to set.
	 */
	public void setDebtBuilder(Builder debtBuilder) {
		this.debtBuilder = debtBuilder;
	}
	/**
	 * @return Returns the expenseBuilder.
	 */
	public Builder getExpenseBuilder() {
		return expenseBuilder;
	}
	/**
	 * @param expenseBuilder The expenseBuilder to set.
	 */
	public void setExpenseBuilder(Builder expenseBuilder) {
		this.expenseBuilder = expenseBuilder;
	}
	/**
	 * @return Returns the expenseTypeBuilder.
	 */
	public Builder getExpenseTypeBuilder() {
		return expenseTypeBuilder;
	}
	/**
	 * @param expenseTypeBuilder The expenseTypeBuilder to set.
	 */
	public void setExpenseTypeBuilder(Builder expenseTypeBuilder) {
		this.expenseTypeBuilder = expenseTypeBuilder;
	}
	/**
	 * @return Returns the incomeBuilder.
	 */
	public Builder getIncomeBuilder() {
		return incomeBuilder;
	}
	/**
	 * @param incomeBuilder The incomeBuilder to set.
	 */
	public void setIncomeBuilder(Builder incomeBuilder) {
		this.incomeBuilder = incomeBuilder;
	}
	/**
	 * @return Returns the incomeTypeBuilder.
	 */
	public Builder getIncomeTypeBuilder() {
		return incomeTypeBuilder;
	}
	/**
	 * @param incomeTypeBuilder The incomeTypeBuilder to set.
	 */
	public void setIncomeTypeBuilder(Builder incomeTypeBuilder) {
		this.incomeTypeBuilder = incomeTypeBuilder;
	}

	
	 /**
	  * The loop bound turns a null array into zero iterations, so nothing is added or replaced.
	  */
	 private void buildAssets(FinancialInformation input, AssetMetaData[] metaData, Integer incomeYear)
		throws BuilderException
	{
		for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); index++) {
			buildAsset(input, metaData[index], incomeYear);
		}
	}

	/**
	 * The type is resolved first because it selects both the existing asset handed to the builder
	 * and the slot the result goes into. Unlike expenses and income, assets are also keyed by the
	 * income year.
	 */
	private void buildAsset(FinancialInformation input, AssetMetaData metaData, Integer incomeYear)
		throws BuilderException
	{
		AssetType type = buildAssetType(metaData.getType());
		// Whatever the asset builder returns, including null, is stored under that year and type.
		input.setAsset(incomeYear, type, buildAsset(input.getAsset(type), metaData));
	}

	private Asset buildAsset(Asset input, AssetMetaData metaData)
		throws BuilderException
	{
		if (metaData == null) {
			return null;
		}

		// Setting the entity on the metadata is how the per-kind builder receives the existing
		// asset to update.
		metaData.setEntity(input);
		return (Asset)this.assetBuilder.build(metaData);
	}


	private AssetType buildAssetType(String type) throws BuilderException
	{
		return (AssetType)this.assetTypeBuilder.build(type);
	}

	/**
	 * Uses the same entity handoff as assets, but there is only one debt, so no type lookup or key
	 * is involved.
	 */
	private Debt buildDebt(Debt input, DebtMetaData metaData)
		throws BuilderException
	{
		if (metaData == null) {
			return null;
		}

		metaData.setEntity(input);
		return (Debt)this.debtBuilder.build(metaData);
	}

	private void buildExpenses(FinancialInformation input, ExpenseMetaData[] metaData)
		throws BuilderException
	{
		for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); index++) {
			buildExpense(input, metaData[index]);
		}
	}

	/**
	 * Expenses are keyed by type only, so two entries with the same type string write to the same
	 * slot and the later one wins.
	 */
	private void buildExpense(FinancialInformation input, ExpenseMetaData metaData)
		throws BuilderException
	{
		ExpenseType type = buildExpenseType(metaData.getType());
		// ExpenseBuilder returns null when no amount results, and that null is what gets stored
		// for the type.
		input.setExpense(type, buildExpense(input.getExpense(type), metaData));
	}

	private Expense buildExpense(Expense input, ExpenseMetaData metaData)
		throws BuilderException
	{
		if (metaData == null) {
			return null;
		}

		metaData.setEntity(input);
		return (Expense)this.expenseBuilder.build(metaData);
	}

	private ExpenseType buildExpenseType(String type) throws BuilderException
	{
		return (ExpenseType)this.expenseTypeBuilder.build(type);
	}

	/**
	 * Overloads the single-entry buildIncome below; the array version skips everything when the
	 * array is null.
	 */
	private void buildIncome(FinancialInformation input, IncomeMetaData[] metaData)
		throws BuilderException
	{
		for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); index++) {
			buildIncome(input, metaData[index]);
		}
	}

	private void buildIncome(FinancialInformation input, IncomeMetaData metaData)
		throws BuilderException
	{
		IncomeType type = buildIncomeType(metaData.getType());
		// As with expenses, a repeated income type string overwrites the earlier entry's result.
		input.setIncome(type, buildIncome(input.getIncome(type), metaData));
	}

	private Income buildIncome(Income input, IncomeMetaData metaData)
		throws BuilderException
	{
		if (metaData == null) {
			return null;
		}

		metaData.setEntity(input);
		return (Income)this.incomeBuilder.build(metaData);
	}

	private IncomeType buildIncomeType(String type) throws BuilderException
	{
		return (IncomeType)this.incomeTypeBuilder.build(type);
	}

	/**
	 * Returns true when a debt or any non-empty asset, expense or income collection is present.
	 * FinancialStatementBuilder's build calls its own private shouldKeep, not this one.
	 */
	private boolean shouldKeep(FinancialInformation obj)
	{
		return (obj.getDebt() != null) || (!super.isEmpty(obj.getAssets())) ||
			(!super.isEmpty(obj.getExpenses())) || (!super.isEmpty(obj.getIncome()));
	}

	/**
	 * Shared by the statement subclass, which calls it before setting its own fields.
	 */
	protected void transfer(FinancialInformation input, FinancialInformationMetaData metaData)
		throws BuilderException
	{
		// The current value passed is null, so the year comes only from the metadata. It is
		// applied to assets only.
		Integer incomeYear = super.buildYear(null, metaData.getIncomeYear());

		input.setDebt(buildDebt(input.getDebt(), metaData.getDebt()));
		buildAssets(input, metaData.getAssets(), incomeYear);
		buildExpenses(input, metaData.getExpenses());
		buildIncome(input, metaData.getIncome());
	}

	/**
	 * The builder for the FinancialStatement type.
	 */
	public static class FinancialStatementBuilder extends FinancialInformationBuilder
	{
		private static final long serialVersionUID = 5585272346012577029L;

		/**
		 * Both builders always receive metadata whose entity is null, so spouse and dependent
		 * financials are built fresh rather than merged with the statement's previous records.
		 */
		private Builder dependentFinancialsBuilder;
		private Builder spouseFinancialsBuilder;
		/**
		 * @return Returns the dependentFinancialsBuilder.
		 */
		public Builder getDependentFinancialsBuilder() {
			return dependentFinancialsBuilder;
		}
		/**
		 * @param dependentFinancialsBuilder The dependentFinancialsBuilder to set.
		 */
		public void setDependentFinancialsBuilder(Builder dependentFinancialsBuilder) {
			this.dependentFinancialsBuilder = dependentFinancialsBuilder;
		}
		/**
		 * @return Returns the spouseFinancialsBuilder.
		 */
		public Builder getSpouseFinancialsBuilder() {
			return spouseFinancialsBuilder;
		}
		/**
		 * @param spouseFinancialsBuilder The spouseFinancialsBuilder to set.
		 */
		public void setSpouseFinancialsBuilder(Builder spouseFinancialsBuilder) {
			this.spouseFinancialsBuilder = spouseFinancialsBuilder;
		}

		/**
		 * Builds into the metadata's statement, or a new one, and always returns it, because the
		 * statement's shouldKeep returns true even when every field is empty.
		 */
		public FinancialStatement build(FinancialStatementMetaData metaData)
			throws BuilderException
		{
			FinancialStatement input = metaData.getEntity();
			FinancialStatement output = (input == null) ? new FinancialStatement() : input;

			transfer(output, metaData);

			return (shouldKeep(output)) ? output : null;
		}

		/**
		 * Callers in this class always pass null as input, so the entity set on the metadata is
		 * null.
		 */
		private DependentFinancials buildDependentFinancials(DependentFinancials input,
			DependentFinancialsMetaData metaData)
			throws BuilderException
		{
			if (metaData == null) {
				return null;
			}

			metaData.setEntity(input);
			return (DependentFinancials)this.dependentFinancialsBuilder.build(metaData);
		}

		private SpouseFinancials buildSpouseFinancials(SpouseFinancials input,
			SpouseFinancialsMetaData metaData)
			throws BuilderException
		{
			if (metaData == null) {
				return null;
			}

			metaData.setEntity(input);
			return (SpouseFinancials)this.spouseFinancialsBuilder.build(metaData);
		}

		/**
		 * All existing dependent and spouse financials are removed first, so the statement ends
		 * with exactly what this array describes. With a null or empty array it ends with none.
		 */
		private void buildSupportingInformation(FinancialStatement input,
			FinancialInformationMetaData[] metaData)
			throws BuilderException
		{
			input.removeAllDependentFinancials();
			input.removeSpouseFinancials();

			// Dependent results are gathered in a HashSet and added after the loop, so records
			// that are equal by the entity's equals and hashCode are added only once.
			Set dependentFinancialsToAdd = new HashSet();

			for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); index++) {
				FinancialInformationMetaData currentMetaData = metaData[index];

				// Any entry that is not dependent metadata goes to the spouse branch and is cast.
				// An entry of some other type throws ClassCastException there. A null entry fails
				// instanceof, casts without error, and buildSpouseFinancials returns null for it,
				// so nothing is added.
				if (currentMetaData instanceof DependentFinancialsMetaData) {
					DependentFinancials dependentFinancials = buildDependentFinancials(null, (DependentFinancialsMetaData)currentMetaData);

					if (dependentFinancials != null) {
						dependentFinancialsToAdd.add(dependentFinancials);
					}
				} else {
					// anything that is not dependent financials is treated as spouse financials
					SpouseFinancials spouseFinancialsToAdd = buildSpouseFinancials(null, (SpouseFinancialsMetaData)currentMetaData);

					// Spouse results are added straight away, one call per entry that builds to a
					// non-null value.
					if (spouseFinancialsToAdd != null) {
						input.addSpouseFinancials(spouseFinancialsToAdd);
					}
				}
			}

			for (Iterator iter = dependentFinancialsToAdd.iterator(); iter.hasNext();) {
				input.addDependentFinancials((DependentFinancials)iter.next());
			}
		}

		private boolean shouldKeep(FinancialStatement obj)
		{
			return true;
		}

		private void transfer(FinancialStatement input, FinancialStatementMetaData metaData)
			throws BuilderException
		{
			// The shared debt, asset, expense and income data is filled by the base transfer
			// before the statement's own fields.
			super.transfer(input, metaData);

			
			input.setContributionToSpouse(super.build(input.getContributionToSpouse(), metaData.getContributionToSpouse()));
			input.setContributedToSpouseInd(super.build(input.getContributedToSpouseInd(), metaData.getContributedToSpouseInd()));
			input.setMarriedLastCalendarYear(super.build(input.getMarriedLastCalendarYear(), metaData.getMarriedLastCalendarYear()));
			input.setNumberOfDependentChildren(super.build(input.getNumberOfDependentChildren(), metaData.getNumberOfDependentChildren()));

			// The means-test version string is converted to a Boolean against the current flag.
			// Replacing a null result with FALSE means the flag is never null after transfer.
			Boolean isPost2005Format = super.build(input.getIsPost2005Format(), metaData.getMeansTestVersion());
			
			if (isPost2005Format == null)
			{	// if blank or missing, assume it is the old format (FALSE)
				input.setIsPost2005Format(Boolean.FALSE);
			}
			else
			{
				input.setIsPost2005Format(isPost2005Format);
			}
			
			// Runs last, replacing every previous spouse and dependent record with the ones built
			// from the supporting metadata.
			buildSupportingInformation(input, metaData.getSupportingInformation());
		}
	}
}
