/*
 * Report lookup parameter limited to VAFacility lookups, with a typed getter.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

/**
 * A facility (or VISN) selected as a report parameter.
 */
public class ReportFacility extends BaseReportLookupParameter {
	private static final long serialVersionUID = 3795014927717208146L;

	public void setLookup(Lookup pLookup) {
		// Rejects null and non-facility lookups with IllegalArgumentException before anything is
		// stored.
		Validate.isTrue(pLookup instanceof VAFacility, "Incorrect lookup type.");
		super.setLookup(pLookup);
	}

	public VAFacility getFacility() {
		// The cast holds for lookups stored through setLookup above.
		return (VAFacility) getLookup();
	}
}
