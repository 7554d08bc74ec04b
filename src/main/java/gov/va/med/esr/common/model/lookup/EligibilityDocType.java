/*
 * Declares the eligibility doc type lookup, which relies entirely on AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for eligibility doc type.
 */
public class EligibilityDocType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8136394876689291910L;
}
