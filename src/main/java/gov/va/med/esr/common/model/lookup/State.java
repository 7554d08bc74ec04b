/*
 * Lookup entity for states, declaring nothing beyond its serialization version.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for state.
 */
public class State extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2968290555506224729L;
}
