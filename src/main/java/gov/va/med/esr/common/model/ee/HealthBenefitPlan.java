/*
 * Holds one health benefit plan type together with the date, facility and data source of its last
 * change, all as plain mutable properties. Every setter stores the given reference as is, with no
 * validation, so any of the four fields may be null. buildToString extends the inherited string
 * form with all four values.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.DataChangeSource;
import gov.va.med.esr.common.model.lookup.HealthBenefitPlanType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A health benefit plan of a person and when, where and by whom it was last changed.
 */
public class HealthBenefitPlan extends AbstractKeyedEntity {

	private static final long serialVersionUID = -771950683809520853L;

	private HealthBenefitPlanType planType;
	/**
	 * Stored by reference, so changing the Date object after passing it in also changes this
	 * plan's change date.
	 */
	private Date changeDate;
	private VAFacility changeSite;
	private DataChangeSource changeSource;

	public HealthBenefitPlanType getPlanType() {
		return this.planType;
	}

	public void setPlanType(HealthBenefitPlanType planType) {
		this.planType = planType;
	}

	public Date getChangeDate() {
		return this.changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public VAFacility getChangeSite() {
		return this.changeSite;
	}

	public void setChangeSite(VAFacility changeSite) {
		this.changeSite = changeSite;
	}

	public DataChangeSource getChangeSource() {
		return this.changeSource;
	}

	public void setChangeSource(DataChangeSource changeSource) {
		this.changeSource = changeSource;
	}

	/**
	 * Calls the inherited builder first so the entity's own base fields lead, then appends the
	 * four plan fields in declaration order.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("planType", this.planType);
		builder.append("changeDate", this.changeDate);
		builder.append("changeSite", this.changeSite);
		builder.append("changeSource", this.changeSource);
	}
}
