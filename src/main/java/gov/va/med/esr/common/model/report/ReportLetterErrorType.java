/*
 * Report parameter whose lookup must be a ComAACErrorType.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.ComAACErrorType;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportLetterErrorType extends BaseReportLookupParameter {
    private static final long serialVersionUID = 6474161541497713329L;

    public ReportLetterErrorType() {
        super();
    }

    @Override
    public void setLookup(Lookup pLookup) {
        // Null or a lookup of another type, such as a ComAACRejectReasonType, throws
        // IllegalArgumentException and leaves the field unchanged.
        Validate.isTrue(pLookup instanceof ComAACErrorType,"Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public ComAACErrorType ComAACErrorType() {
        // Returns the stored lookup cast to ComAACErrorType, or null if none was set.
        return (ComAACErrorType) this.getLookup();
    }

    public void setComAACErrorType(ComAACErrorType pComAACErrorType) {
        this.setLookup(pComAACErrorType);
    }


}
