/*
 * Declares the data change source lookup; it has no members beyond those of
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for data change source.
 */
public class DataChangeSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2361021485347354259L;
}
