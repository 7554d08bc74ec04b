/*
 * Main-file form of the extract criteria: each setter stores one count under its own name through
 * setCount, so the report rows come out in the order these setters are first called.
 */
package gov.va.med.esr.common.report.data;

import org.springframework.context.MessageSource;

/**
 * Criteria of the report of the OPP main extract file: its record counts by kind.
 */
public class MainFileCriteria extends CommonExtractFileCriteria {

	private static final long serialVersionUID = -2473719062860148215L;

	public MainFileCriteria(MessageSource messageSource) {
		super(MAIN_FILE, messageSource);
	}

	public void setAutoEnrolledRecords(Integer count) {
		// Each name is the key getRecords resolves as a message code; a name without a message
		// appears as is.
		setCount("autoEnrolledRecords", count);
	}

	public void setCancelledDeclinedEnrollees(Integer count) {
		setCount("cancelledDeclinedEnrollees", count);
	}

	public void setDeceasedBeneficiaries(Integer count) {
		setCount("deceasedBeneficiaries", count);
	}

	public void setIneligibleBeneficiaries(Integer count) {
		setCount("ineligibleBeneficiaries", count);
	}

	public void setInsurances(Integer count) {
		setCount("insurances", count);
	}

	public void setOfficialEnrollees(Integer count) {
		setCount("officialEnrollees", count);
	}

	public void setRequiredMeansTests(Integer count) {
		setCount("requiredMeansTests", count);
	}

	public void setTotalEnrollees(Integer count) {
		setCount("totalEnrollees", count);
	}

	public void setUnOfficialEnrollees(Integer count) {
		setCount("unOfficialEnrollees", count);
	}
}
