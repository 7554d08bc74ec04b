/*
 * Defines the county lookup, which links each county to its State through a plain reference
 * property.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for county.
 */
public class County extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8833748397506766884L;

	private State state;

	/**
	 * @return the state the county lies in
	 */
	public State getState() {
		return state;
	}

	/**
	 * Stores the reference as given, without checks, so null is accepted.
	 */
	public void setState(State state) {
		this.state = state;
	}
}
