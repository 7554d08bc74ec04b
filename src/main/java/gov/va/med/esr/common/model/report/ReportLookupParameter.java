/*
 * Report parameter that carries a single Lookup value.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.lookup.Lookup;

/**
 * Adds lookup get and set methods to the ReportSetup link.
 */
public interface ReportLookupParameter extends ReportParameter {

    Lookup getLookup();

    void setLookup(Lookup pLookup);
}
