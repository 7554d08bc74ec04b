/*
 * Report parameter whose lookup must be a ComAACRejectReasonType.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportLetterRejectReason extends BaseReportLookupParameter {

    private static final long serialVersionUID = 6474161541497713329L;

    public ReportLetterRejectReason() {
        super();
    }

    @Override
    public void setLookup(Lookup pLookup) {
        // Null fails instanceof, so this setter cannot clear the lookup; any non-matching type
        // throws IllegalArgumentException.
        Validate.isTrue(pLookup instanceof ComAACRejectReasonType,"Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public ComAACRejectReasonType getComAACRejectReasonType() {
        // The cast succeeds because setLookup admits only ComAACRejectReasonType.
        return (ComAACRejectReasonType)this.getLookup();
    }

    public void setComAACRejectReasonType(ComAACRejectReasonType pComAACRejectReasonType) {
        // Routed through setLookup so the type check still runs.
        this.setLookup(pComAACRejectReasonType);
    }
}
