/*
 * Report parameter whose lookup must be a PersonMergeStatus.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.PersonMergeStatus;
import gov.va.med.fw.model.lookup.Lookup;

import org.apache.commons.lang.Validate;

public class ReportPersonMergeStatus extends BaseReportLookupParameter {
    private static final long serialVersionUID = -930926104740173937L;

    @Override
    public void setLookup(Lookup pLookup) {
        // Null is rejected as well, since instanceof is false for null; the base setter is reached
        // only for a PersonMergeStatus.
        Validate.isTrue(pLookup instanceof PersonMergeStatus,"Incorrect lookup type.");
        super.setLookup(pLookup);
    }

    public PersonMergeStatus getPersonMergeStatus() {
        // Cast holds because setLookup filters the type.
        return (PersonMergeStatus) this.getLookup();
    }

    public void setPersonMergeStatus(PersonMergeStatus pPersonMergeStatus) {
        this.setLookup(pPersonMergeStatus);
    }

}
