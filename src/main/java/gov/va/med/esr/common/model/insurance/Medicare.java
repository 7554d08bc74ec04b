/*
 * Adds two independent effective dates to the inherited insurance policy data and includes both in
 * its text form.
 */
package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.infra.ImpreciseDate;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Medicare insurance with its Part A and Part B effective dates.
 */
public class Medicare extends InsurancePolicy {

	private static final long serialVersionUID = 198931360996311849L;

	/**
	 * Either date may be null; nothing ties Part B to Part A or puts them in order.
	 */
	private ImpreciseDate partAEffectiveDate;
	private ImpreciseDate partBEffectiveDate;

	public ImpreciseDate getPartAEffectiveDate() {
		return this.partAEffectiveDate;
	}

	public void setPartAEffectiveDate(ImpreciseDate partAEffectiveDate) {
		this.partAEffectiveDate = partAEffectiveDate;
	}

	public ImpreciseDate getPartBEffectiveDate() {
		return this.partBEffectiveDate;
	}

	public void setPartBEffectiveDate(ImpreciseDate partBEffectiveDate) {
		this.partBEffectiveDate = partBEffectiveDate;
	}

	/**
	 * Both dates follow the inherited policy fields in the text form.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("partAEffectiveDate", this.partAEffectiveDate);
		builder.append("partBEffectiveDate", this.partBEffectiveDate);
	}
}
