/*
 * Declares the health benefit plan type lookup; every member is inherited.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for health benefit plan type.
 */
public class HealthBenefitPlanType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7266699286225714233L;
}
