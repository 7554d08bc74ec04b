/*
 * Declares the communication AAC reject reason type lookup, with no members beyond the inherited
 * named, active lookup ones.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for communication AAC reject reason type.
 */
public class ComAACRejectReasonType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6790919866898986457L;
}
