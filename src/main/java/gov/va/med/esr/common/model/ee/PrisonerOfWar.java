/*
 * Registry entry for prisoner-of-war status, holding one Indicator lookup value on top of whatever
 * Registry provides. Its string form adds that indicator after the inherited fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.registry.Registry;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Prisoner of war registry entry.
 */
public class PrisonerOfWar extends Registry {

	/**
	 * The indicator is a lookup object rather than a Boolean, so it can carry more than two
	 * states.
	 */
	private static final long serialVersionUID = 1003404804242787141L;

	private Indicator powIndicator;

	public Indicator getPowIndicator() {
		return this.powIndicator;
	}

	public void setPowIndicator(Indicator powIndicator) {
		this.powIndicator = powIndicator;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("powIndicator", this.powIndicator);
	}
}
