/*
 * Declares the handbook release control lookup; all of its behavior comes from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for handbook release control.
 */
public class HandBookReleaseControl extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3651413698253123634L;
}
