/*
 * Report parameter holding an enrollment priority group and sub-group pair for a ReportSetup.
 * Unlike the lookup-based parameters it implements ReportParameter directly and keeps two separate
 * lookups with no type or null checks. Only the owner link goes through validateOwner.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The Enrollment Priority Group (priority group number + sub-priority group) used as a report parameter.
 */
public class ReportEnrollmentPriorityGroup extends AbstractKeyedEntity implements ReportParameter {

    /** UID */
    private static final long serialVersionUID = -5046128496158107408L;

    /**
     * Owning setup; assigned only after validateOwner has seen both the old and the new value.
     */
    private ReportSetup reportSetup;
    private EnrollmentPriorityGroup enrollmentPriorityGroup;
    /**
     * Set independently of the group; nothing here checks that the sub-group belongs to the chosen
     * group, and either may be null.
     */
    private EnrollmentPrioritySubGroup enrollmentPrioritySubGroup;

    public ReportSetup getReportSetup() {
        return reportSetup;
    }

    public void setReportSetup(ReportSetup pReportSetup) {
        validateOwner(reportSetup, pReportSetup);
        reportSetup = pReportSetup;
    }

    public EnrollmentPriorityGroup getEnrollmentPriorityGroup() {
        return enrollmentPriorityGroup;
    }

    public void setEnrollmentPriorityGroup(EnrollmentPriorityGroup pPriorityGroupNumber) {
        // Assigned as given, including null.
        enrollmentPriorityGroup = pPriorityGroupNumber;
    }

    public EnrollmentPrioritySubGroup getEnrollmentPrioritySubGroup() {
        return enrollmentPrioritySubGroup;
    }

    public void setEnrollmentPrioritySubGroup(EnrollmentPrioritySubGroup pSubGroup) {
        enrollmentPrioritySubGroup = pSubGroup;
    }
}
