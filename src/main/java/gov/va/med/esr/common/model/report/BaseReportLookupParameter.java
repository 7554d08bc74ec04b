/*
 * Shared base for report parameters that hold one Lookup value tied to an owning ReportSetup.
 * Subclasses override setLookup to restrict the lookup type, and their typed accessors call
 * setLookup and getLookup, so every write goes through that check.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;

public abstract class BaseReportLookupParameter extends AbstractKeyedEntity implements ReportLookupParameter {
    /** UID */
    private static final long serialVersionUID = -1370346746640850300L;


    private ReportSetup reportSetup;

    private Lookup lookup;

    public Lookup getLookup() {
        return lookup;
    }

    /**
     * No type check at this level; each subclass supplies its own by overriding.
     */
    public void setLookup(Lookup lookup) {
        this.lookup = lookup;
    }

    public ReportSetup getReportSetup() {
        return reportSetup;
    }

    public void setReportSetup(ReportSetup pReportSetup) {
        validateOwner(reportSetup, pReportSetup);
        reportSetup = pReportSetup;
    }

}
