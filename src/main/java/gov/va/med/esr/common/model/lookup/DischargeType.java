/*
 * Declares the discharge type lookup; it adds no fields or logic to its base class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for discharge type.
 */
public class DischargeType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7425606721730178771L;
}
