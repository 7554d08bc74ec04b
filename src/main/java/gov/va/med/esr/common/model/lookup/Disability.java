/*
 * Declares the disability lookup with nothing beyond the inherited named, active lookup members.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for disability.
 */
public class Disability extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 261804622373341739L;
}
