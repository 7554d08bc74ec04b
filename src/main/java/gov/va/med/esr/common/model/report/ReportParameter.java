package gov.va.med.esr.common.model.report;

/**
 * Any report parameter that is linked back to its ReportSetup.
 */
public interface ReportParameter {
    ReportSetup getReportSetup();

    void setReportSetup(ReportSetup pReportSetup);
}
