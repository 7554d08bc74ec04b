/*
 * Plain lookup entity for POW camp locations; every field and method comes from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for POW camp location.
 */
public class POWCampLocation extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8729813504254573868L;
}
