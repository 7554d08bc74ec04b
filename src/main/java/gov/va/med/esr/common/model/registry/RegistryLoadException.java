/*
 * Records one exception raised while loading registry data. It belongs to a RegistryLoadStatistics
 * owner and carries a ReportExceptionType lookup plus the text of the record involved. Only the
 * owner link passes through validateOwner; the type and text setters assign directly and accept
 * null.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.esr.common.model.lookup.ReportExceptionType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

public class RegistryLoadException extends AbstractKeyedEntity {

    /** UID */
    private static final long serialVersionUID = 2872854417618705156L;

    private RegistryLoadStatistics registryLoadStatistics;
    private ReportExceptionType reportExceptionType;
    /**
     * Text of the record that raised the exception, kept exactly as given.
     */
    private String exceptionRecordText;

    public String getExceptionRecordText() {
        return exceptionRecordText;
    }

    public void setExceptionRecordText(String pExceptionText) {
        exceptionRecordText = pExceptionText;
    }

    public RegistryLoadStatistics getRegistryLoadStatistics() {
        return registryLoadStatistics;
    }

    public void setRegistryLoadStatistics(RegistryLoadStatistics pRegistryLoadStatistics) {
        // The owner check runs before assignment, so the field keeps its old value if
        // validateOwner does not return normally.
        validateOwner(registryLoadStatistics, pRegistryLoadStatistics);
        registryLoadStatistics = pRegistryLoadStatistics;
    }

    public ReportExceptionType getReportExceptionType() {
        return reportExceptionType;
    }

    public void setReportExceptionType(ReportExceptionType pReportExceptionType) {
        reportExceptionType = pReportExceptionType;
    }

    @Override
    protected void buildToString(ToStringBuilder pToStringBuilder) {
        // Only these two fields are appended and the superclass version is not called, so
        // inherited fields and the owning statistics do not appear in the string.
        pToStringBuilder.append("reportExceptionType", reportExceptionType);
        pToStringBuilder.append("exceptionRecordText", exceptionRecordText);
    }

}
