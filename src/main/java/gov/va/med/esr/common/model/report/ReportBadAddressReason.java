/*
 * Report lookup parameter that accepts only BadAddressReason lookups.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.BadAddressReason;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

/**
 * A bad address reason selected as a report parameter.
 */
public class ReportBadAddressReason extends BaseReportLookupParameter {
	private static final long serialVersionUID = -6911349720835270514L;

	public void setLookup(Lookup pLookup) {
		// Checked before the base setter, so a wrong type is never stored. Null fails instanceof
		// and is also rejected with IllegalArgumentException.
		Validate.isTrue(pLookup instanceof BadAddressReason, "Incorrect lookup type.");
		super.setLookup(pLookup);
	}
}
