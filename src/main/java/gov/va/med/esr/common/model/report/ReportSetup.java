/*
 * Stored definition of a report request: which standard report, who set it up, the email address,
 * and its parameter set and schedule. Attaching a parameter set or a schedule also points that
 * child back at this setup, so callers need only one call to link both sides. The string form and
 * finalize only defer to the superclass.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipal;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ReportSetup Class
 */
public class ReportSetup extends AbstractKeyedEntity {

    /** Serial ID */
    private static final long serialVersionUID = 6397749234410088086L;

    private StandardReport report;
    private ESRUserPrincipal setupUser;
    /**
     * Address kept as given; no format check is done here.
     */
    private String email;
    private ReportParameterSet parameterSet;
    private ReportSchedule schedule;

    /**
     * Creates a new ReportSetup object.
     */
    public ReportSetup() {
        super();
    }

    public ReportSetup(EntityKey pEntityKey) {
        super(pEntityKey);
    }

    /**
     * Full constructor for rebuilding a stored setup with its key, created and modified dates and
     * version number.
     */
    public ReportSetup(EntityKey pEntityKey, Date pCreatedDate, Date pModifiedDate, Integer pVersionNumber) {
        super(pEntityKey, pCreatedDate, pModifiedDate, pVersionNumber);
    }

    public StandardReport getReport() {
        return report;
    }

    public void setReport(StandardReport pReport) {
        report = pReport;
    }

    public ESRUserPrincipal getSetupUser() {
        return setupUser;
    }

    public void setSetupUser(ESRUserPrincipal pSetupUser) {
        setupUser = pSetupUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String pEmail) {
        this.email = pEmail;
    }

    public ReportParameterSet getParameterSet() {
        return parameterSet;
    }

    public void setParameterSet(ReportParameterSet pParameterSet) {
        parameterSet = pParameterSet;
        if (parameterSet != null) {
            // Back-link so the parameter set knows its owner. Passing null clears only this side,
            // and a set attached earlier is not touched and keeps whatever owner it already had.
            parameterSet.setReportSetup(this);
        }
    }

    public ReportSchedule getSchedule() {
        return schedule;
    }

    public void setSchedule(ReportSchedule pSchedule) {
        schedule = pSchedule;
        if (schedule != null) {
            // Same back-link as for the parameter set; a null schedule skips it.
            schedule.setReportSetup(this);
        }
    }

    @Override
    protected void buildToString(ToStringBuilder pToStringBuilder) {
        // Adds no fields of its own; the string holds only what the superclass appends.
        super.buildToString(pToStringBuilder);
    }

    /**
     * Overriding finalize method
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
