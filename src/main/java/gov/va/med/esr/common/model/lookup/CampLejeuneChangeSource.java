/*
 * Plain named, active lookup that declares no code constants and no nested Code class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for Camp Lejeune change source.
 */
public class CampLejeuneChangeSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2198016916628830122L;
}
