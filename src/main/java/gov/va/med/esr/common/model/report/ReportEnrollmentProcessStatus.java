package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.EnrollmentProcessStatus;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

/**
 * Report parameter whose lookup must be an EnrollmentProcessStatus.
 */
public class ReportEnrollmentProcessStatus extends BaseReportLookupParameter {
    private static final long serialVersionUID = -930926104740173937L;

    @Override
    public void setLookup(Lookup pLookup) {
        // Rejects null and any other lookup type with IllegalArgumentException before the base
        // class stores anything.
        Validate.isTrue(pLookup instanceof EnrollmentProcessStatus,"Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public EnrollmentProcessStatus getEnrollmentProcessStatus() {
        // Safe cast given the check in setLookup; returns null before any lookup is set.
        return (EnrollmentProcessStatus) this.getLookup();
    }

    public void setEnrollmentProcessStatus(EnrollmentProcessStatus pEnrollmentProcessStatus) {
        this.setLookup(pEnrollmentProcessStatus);
    }
}
