/*
 * Declares the decoration status lookup, inheriting all of its fields and behavior from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for decoration status.
 */
public class DecorationStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7495080820999615868L;
}
