/*
 * Lookup entity for report eligibility factors, adding no fields or typed codes to
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report eligibility factor.
 */
public class ReportEligibilityFactorLU extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8455655120474607269L;
}
