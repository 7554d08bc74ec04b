package gov.va.med.esr.common.model.report;

/**
 * Completed report that also holds the generated file bytes.
 */
public class CompletedReport extends SimpleCompletedReport {
    private static final long serialVersionUID = 6671091557754949874L;
    private byte[] reportFileContent;

    /**
     * get the report file content
     * @return the byte array of the report file
     */
    public byte[] getReportFileContent() {
        return reportFileContent;
    }

    /**
     * set the report file content.
     * @param reportFileContent The byte array of the report file
     */
    public void setReportFileContent(byte[] reportFileContent) {
        // The array is kept as given, not copied, so later changes by the caller show here.
        this.reportFileContent = reportFileContent;
    }
}
