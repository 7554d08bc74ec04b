/*
 * Links a keyed plan definition to its plan name.
 */
package gov.va.med.esr.common.model.hbp;

import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A definition of a health benefit plan, belonging to one plan name.
 */
public class HealthBenefitPlanDefinition extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1404877025610683931L;

	private HealthBenefitPlanName planName;

	public HealthBenefitPlanName getPlanName() {
		return planName;
	}

	public void setPlanName(HealthBenefitPlanName planName) {
		this.planName = planName;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Prints only the name of the plan, guarding against a missing plan name, rather than the
		// whole plan name object.
		builder.append("planName", planName == null ? null : planName.getName());
	}
}
