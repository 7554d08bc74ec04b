/*
 * Declares the city lookup, adding nothing beyond the inherited named, active lookup behavior.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for city.
 */
public class City extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1643639101931950798L;
}
