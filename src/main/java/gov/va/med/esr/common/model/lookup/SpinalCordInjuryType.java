/*
 * Lookup entity for spinal cord injury types, with all state inherited from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for spinal cord injury type.
 */
public class SpinalCordInjuryType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8555363525026185155L;
}
