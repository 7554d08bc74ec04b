/*
 * Declares the insurance plan type lookup; it relies entirely on AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for insurance plan type.
 */
public class InsurancePlanType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3315577914322191684L;
}
