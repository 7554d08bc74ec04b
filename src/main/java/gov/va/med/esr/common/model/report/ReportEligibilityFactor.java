/*
 * Report parameter whose lookup must be a ReportEligibilityFactorLU.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.ReportEligibilityFactorLU;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportEligibilityFactor extends BaseReportLookupParameter {
    private static final long serialVersionUID = -930926104740173937L;

    @Override
    public void setLookup(Lookup pLookup) {
        // Passing, say, a CancelDeclineReason or null makes Validate.isTrue throw
        // IllegalArgumentException, and the stored lookup stays unchanged.
        Validate.isTrue(pLookup instanceof ReportEligibilityFactorLU, "Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public ReportEligibilityFactorLU getReportEligibilityFactorLU() {
        return (ReportEligibilityFactorLU) this.getLookup();
    }

    public void setReportEligibilityFactorLU(ReportEligibilityFactorLU pReportEligibilityFactorLU) {
        // Goes through the overridden setLookup, so the same type check applies.
        this.setLookup(pReportEligibilityFactorLU);
    }

}
