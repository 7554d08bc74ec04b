/*
 * Report parameter whose lookup must be a WkfCaseStatusType.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportWkfCaseStatusType extends BaseReportLookupParameter {
    private static final long serialVersionUID = -4709294242362584885L;

    /*
     * (non-Javadoc)
     * @see gov.va.med.esr.common.model.report.BaseReportLookupParameter#setLookup(gov.va.med.fw.model.lookup.Lookup)
     */
    @Override
    public void setLookup(Lookup pLookup) {
        // A WkfCaseType, for example, would be rejected here even though it is also a case lookup;
        // null fails too, each with IllegalArgumentException.
        Validate.isTrue(pLookup instanceof WkfCaseStatusType,"Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public WkfCaseStatusType getWkfCaseStatusType() {
        // Returns the stored lookup as a WkfCaseStatusType, or null if none was set; the cast
        // relies on the check in setLookup.
        return (WkfCaseStatusType)this.getLookup();
    }

    public void setWkfCaseStatusType(WkfCaseStatusType pWkfCaseStatusType) {
        // Calls the overridden setLookup, so the type check applies.
        this.setLookup(pWkfCaseStatusType);
    }
}
