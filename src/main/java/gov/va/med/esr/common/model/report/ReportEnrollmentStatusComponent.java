/*
 * Report lookup parameter with no type check on its lookup; getEnrollmentStatusComponent returns
 * the base lookup under another name.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.lookup.Lookup;

/**
 * An enrollment status component selected as a report parameter; the lookup's code names the
 * component.
 */
public class ReportEnrollmentStatusComponent extends BaseReportLookupParameter {
	private static final long serialVersionUID = 2408713391651962770L;

	public Lookup getEnrollmentStatusComponent() {
		return getLookup();
	}
}
