/*
 * Declares the employment status lookup; all of its behavior comes from AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for employment status.
 */
public class EmploymentStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6657947819649057568L;
}
