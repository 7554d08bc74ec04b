/*
 * Lookup entity for prisoner of war locations; all fields and methods come from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for prisoner of war location.
 */
public class PrisonerOfWarLocation extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4352756302300448758L;
}
