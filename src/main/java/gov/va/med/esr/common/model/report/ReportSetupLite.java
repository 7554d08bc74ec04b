package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipal;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.util.StringUtils;

import java.util.Date;

public class ReportSetupLite extends AbstractKeyedEntity {
	/** UID */
	private static final long serialVersionUID = 486798783515930763L;

    private ReportExportedType fileType;
	private ESRUserPrincipal setupUser;
    private StandardReport report;
    private Date dateToGenerate;

	/**
	 * @return the setupUser
	 */
	public ESRUserPrincipal getSetupUser() {
		return setupUser;
	}

	/**
	 * @param pSetupUser the setupUser to set
	 */
	public void setSetupUser(ESRUserPrincipal pSetupUser) {
		setupUser = pSetupUser;
	}

	/**
	 * @return the fileType
	 */
	public ReportExportedType getFileType() {
		return fileType;
	}

	/**
	 * @param pFileType the fileType to set
	 */
	public void setFileType(ReportExportedType pFileType) {
		fileType = pFileType;
	}

	/**
	 * Returns code of associated report with whitespace and dashes removed
	 */
	public String getReportCode() {
		return StringUtils.remove(StringUtils.deleteWhitespace(report.getCode()), '-');
	}
	
	/**
	 * @return the report
	 */
	public StandardReport getReport() {
		return report;
	}

	/**
	 * @param pReport the report to set
	 */
	public void setReport(StandardReport pReport) {
		report = pReport;
	}
	
	/**
	 * @return the dateToGenerate
	 */
	public Date getDateToGenerate() {
		return dateToGenerate;
	}

	/**
	 * @param pDateToGenerate the dateToGenerate to set
	 */
	public void setDateToGenerate(Date pDateToGenerate) {
		dateToGenerate = pDateToGenerate;
	}

}
