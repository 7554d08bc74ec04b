/*
 * Report parameter whose lookup must be a WkfCaseType.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportWkfCaseType extends BaseReportLookupParameter {

    private static final long serialVersionUID = -2411072654793431793L;

    /* (non-Javadoc)
     * @see gov.va.med.esr.common.model.report.BaseReportLookupParameter#setLookup(gov.va.med.fw.model.lookup.Lookup)
     */
    @Override
	public void setLookup(Lookup pLookup) {
        // A WkfCaseStatusType or null fails this check with IllegalArgumentException, and the
        // stored lookup stays unchanged.
        Validate.isTrue(pLookup instanceof WkfCaseType,"Incorrect lookup type.");

        super.setLookup(pLookup);
    }

    public WkfCaseType getWkfCaseType() {
        // The cast holds because only WkfCaseType gets past setLookup.
        return (WkfCaseType)this.getLookup();
    }

    public void setWkfCaseType(WkfCaseType pWkfCaseType) {
        // Typed setter that still goes through the checked setLookup.
        this.setLookup(pWkfCaseType);
    }
}
