/*
 * Closed set of two report status codes: the private constructor lets no other code create more,
 * so ACTIVE and INACTIVE are the only instances.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.model.lookup.AbstractCode;

/**
 * Status of a completed report: active until it is inactivated.
 */
public class ReportStatus extends AbstractCode {

	private static final long serialVersionUID = 3405921731370386425L;

	public static final ReportStatus ACTIVE = new ReportStatus("A");
	public static final ReportStatus INACTIVE = new ReportStatus("I");

	private ReportStatus(String code) {
		super(code);
	}
}
