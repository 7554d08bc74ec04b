package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 *  Lookup type for SSN change sources
 *
 */
@SuppressWarnings("serial")
public class SSNChangeSource extends AbstractNamedActiveLookup
{
    /**
     * No code constants; entries are plain named active lookups.
     */
    private static final long serialVersionUID = -489737438366389387L;
}
