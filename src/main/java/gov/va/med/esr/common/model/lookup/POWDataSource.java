/*
 * Lookup entity for POW data sources, adding nothing to AbstractNamedActiveLookup except a
 * serialization version.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for POW data source.
 */
public class POWDataSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2491152554414469284L;
}
