/*
 * Keyed entity that records one generated report as plain getter and setter pairs with no
 * validation. Each setter simply replaces its field, so any field may be null. The class does no
 * derivation of its own; only the toString output is customised.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipal;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.report.ReportExportedType;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A generated report without its file content: which report, for whom, when, in which format and
 * with which parameters. An inactivated report has an inactivated date.
 */
public class SimpleCompletedReport extends AbstractKeyedEntity {
	private static final long serialVersionUID = 4268713030457960921L;

	private StandardReport standardReport;
	/**
	 * Typed as the ESRUserPrincipal interface, so any implementation of it can be stored here.
	 */
	private ESRUserPrincipal user;
	private ReportExportedType fileType;
	private Date completedDate;
	/**
	 * Kept as one opaque text value; nothing in this class parses or checks it.
	 */
	private String reportParameterText;
	private Date inactivatedDate;

	public StandardReport getStandardReport() {
		return standardReport;
	}

	public void setStandardReport(StandardReport pStandardReport) {
		standardReport = pStandardReport;
	}

	public ESRUserPrincipal getUser() {
		return user;
	}

	public void setUser(ESRUserPrincipal pUser) {
		user = pUser;
	}

	public ReportExportedType getFileType() {
		return fileType;
	}

	public void setFileType(ReportExportedType pFileType) {
		fileType = pFileType;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date pCompletedDate) {
		completedDate = pCompletedDate;
	}

	public String getReportParameterText() {
		return reportParameterText;
	}

	public void setReportParameterText(String pReportParameterText) {
		reportParameterText = pReportParameterText;
	}

	public Date getInactivatedDate() {
		return inactivatedDate;
	}

	public void setInactivatedDate(Date pInactivatedDate) {
		inactivatedDate = pInactivatedDate;
	}

	/**
	 * The parent's fields are appended first, then only these three; user, file type and parameter
	 * text never appear in the string.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("standardReport", standardReport).append("completedDate", completedDate).append("inactivatedDate", inactivatedDate);
	}
}
