/*
 * Extends SpecialFactor with an exposure location. The indicator accessors read and write
 * SpecialFactor's own field, so both accessor names see the same value.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.Indicator;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Agent Orange exposure and where it happened; the indicator is the inherited special factor
 * indicator.
 */
public class AgentOrangeExposure extends SpecialFactor {

	private static final long serialVersionUID = -4029586542788784609L;

	private AgentOrangeExposureLocation location;

	public AgentOrangeExposureLocation getLocation() {
		return this.location;
	}

	public void setLocation(AgentOrangeExposureLocation location) {
		this.location = location;
	}

	/**
	 * Alias of the inherited special factor indicator: a value set through either accessor is what
	 * the other one returns.
	 */
	public Indicator getAgentOrangeExposureIndicator() {
		return specialFactorIndicator;
	}

	public void setAgentOrangeExposureIndicator(Indicator agentOrangeExposureIndicator) {
		specialFactorIndicator = agentOrangeExposureIndicator;
	}

	/**
	 * Appends only the location, after the SpecialFactor fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("location", this.location);
	}
}
