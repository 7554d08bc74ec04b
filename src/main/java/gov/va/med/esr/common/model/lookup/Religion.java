/*
 * Declares person religion as a named lookup, adding nothing but a serial version.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedLookup;

/**
 * Lookup for person Religion.
 */
@SuppressWarnings("serial")
public class Religion extends AbstractNamedLookup
{
    private static final long serialVersionUID = -6248973000224128273L;
}
