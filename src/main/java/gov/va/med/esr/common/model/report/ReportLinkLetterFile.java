/*
 * Report parameter whose lookup must be a ReportLetterFile.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.ReportLetterFile;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportLinkLetterFile extends BaseReportLookupParameter {

    private static final long serialVersionUID = 6474161541497713329L;

    public ReportLinkLetterFile() {
        super();
    }

    @Override
    public void setLookup(Lookup pLookup) {
        // Enforces the lookup type before storing; null or any other Lookup throws
        // IllegalArgumentException.
        Validate.isTrue(pLookup instanceof ReportLetterFile,"Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public ReportLetterFile getReportLetterFile() {
        // Returns null until a lookup is set; otherwise the cast holds because of the check above.
        return (ReportLetterFile)this.getLookup();
    }

    public void setReportLetterFile(ReportLetterFile pReportLetterFile) {
        this.setLookup(pReportLetterFile);
    }
}
