/*
 * Report parameter whose lookup must be an EnrollmentOverrideReason.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.EnrollmentOverrideReason;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportEnrollmentOverrideReason extends BaseReportLookupParameter {
    private static final long serialVersionUID = -5117021745313100535L;

    @Override
    public void setLookup(Lookup lookup) {
        // The check runs before the superclass stores the value, so a wrong type or null never
        // replaces the current lookup.
        Validate.isTrue(lookup instanceof EnrollmentOverrideReason, "Incorrect lookup type.");
        super.setLookup(lookup);
    }

    public EnrollmentOverrideReason getEnrollmentOverrideReason() {
        // The cast cannot fail, since only EnrollmentOverrideReason gets past setLookup.
        return (EnrollmentOverrideReason) getLookup();
    }

    public void setEnrollmentOverrideReason(EnrollmentOverrideReason enrollmentOverrideReason) {
        setLookup(enrollmentOverrideReason);
    }
}
