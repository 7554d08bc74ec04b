/*
 * Plain named, active lookup without code constants or a nested Code class of its own.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for Camp Lejeune verification type.
 */
public class CampLejeuneVerificationType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3098298512042295713L;
}
