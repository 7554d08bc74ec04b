/*
 * Declares the ethnicity type lookup, relying entirely on AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for ethnicity type.
 */
public class EthnicityType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 9123825815325409133L;
}
