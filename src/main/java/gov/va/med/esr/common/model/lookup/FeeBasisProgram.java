/*
 * Declares the fee basis program lookup; it adds nothing to the inherited named, active lookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for fee basis program.
 */
public class FeeBasisProgram extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 9220992872717085443L;
}
