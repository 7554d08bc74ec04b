/*
 * Registry entry for SHAD, holding one Indicator lookup value on top of what Registry provides.
 * Its string form adds that indicator after the inherited fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.registry.Registry;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Shipboard Hazard and Defense (SHAD) registry entry.
 */
public class SHAD extends Registry {

	private static final long serialVersionUID = -2629681557521654161L;

	/**
	 * Lookup value rather than a Boolean, so more than two states can be represented.
	 */
	private Indicator shadIndicator;

	public Indicator getShadIndicator() {
		return this.shadIndicator;
	}

	public void setShadIndicator(Indicator shadIndicator) {
		this.shadIndicator = shadIndicator;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("shadIndicator", this.shadIndicator);
	}
}
