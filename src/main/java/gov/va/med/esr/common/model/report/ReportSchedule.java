/*
 * Keyed entity that ties a schedule to the report setup it belongs to; the only state beyond the
 * parent's key is that single reference.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The schedule of a report setup.
 */
public class ReportSchedule extends AbstractKeyedEntity {
	private static final long serialVersionUID = -3141736591022684419L;

	private ReportSetup reportSetup;

	public ReportSetup getReportSetup() {
		return reportSetup;
	}

	public void setReportSetup(ReportSetup pReportSetup) {
		reportSetup = pReportSetup;
	}
}
