/*
 * Lookup entity for radiation exposure methods, declaring no fields, codes or methods of its own
 * beyond the inherited ones.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for radiation exposure method.
 */
public class RadiationExposureMethod extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3168896365777995321L;
}
