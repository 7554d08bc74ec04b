/*
 * Lookup entity for report types with nothing beyond what AbstractNamedActiveLookup provides.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report type.
 */
public class ReportType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2311277837906920573L;
}
