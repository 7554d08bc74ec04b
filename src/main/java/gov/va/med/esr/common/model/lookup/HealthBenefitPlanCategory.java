/*
 * Declares the health benefit plan category lookup, which adds no fields or logic to its base
 * class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for health benefit plan category.
 */
public class HealthBenefitPlanCategory extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1751194044574022450L;
}
