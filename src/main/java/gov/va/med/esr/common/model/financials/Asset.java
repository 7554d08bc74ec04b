/*
 * Extends the amount of Financial with an asset type and an income year.
 * FinancialInformation.setAsset assigns both when it stores the asset.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.AssetType;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Asset of one type reported for an income year on a financial statement or relation.
 */
public class Asset extends Financial {

	private static final long serialVersionUID = 6817293058467710231L;

	private AssetType type;

	private Integer incomeYear;

	public AssetType getType() {
		return type;
	}

	public void setType(AssetType type) {
		this.type = type;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	/**
	 * Chains type and incomeYear after the amount and the inherited fields, so the output reads
	 * from most general to most specific.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type).append("incomeYear", incomeYear);
	}
}
