/*
 * Declares the collection method lookup; all of its state and behavior come from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for collection method.
 */
public class CollectionMethod extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3560276708654094993L;
}
