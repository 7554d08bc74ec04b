/*
 * Report parameter whose lookup must be a CancelDeclineReason.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.CancelDeclineReason;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportCancelDeclineReason extends BaseReportLookupParameter {
    private static final long serialVersionUID = 8646068954716491046L;

    @Override
    public void setLookup(Lookup lookup) {
        // A null lookup also fails the instanceof test, so null is rejected with
        // IllegalArgumentException just like a lookup of another type.
        Validate.isTrue(lookup instanceof CancelDeclineReason, "Incorrect lookup type.");
        super.setLookup(lookup);
    }

    public CancelDeclineReason getCancelDeclineReason() {
        // The cast holds because setLookup stores nothing else; it returns null if no lookup was
        // set.
        return (CancelDeclineReason) getLookup();
    }

    public void setCancelDeclineReason(CancelDeclineReason cancelDeclineReason) {
        setLookup(cancelDeclineReason);
    }
}
