/*
 * Declares the diagnostic extremity lookup; everything it holds comes from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for diagnostic extremity.
 */
public class DiagnosticExtremity extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7748555941317155255L;
}
