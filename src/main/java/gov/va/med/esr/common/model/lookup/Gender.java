/*
 * Declares the gender lookup, with nothing beyond the inherited members.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for gender.
 */
public class Gender extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2137211882162371868L;
}
