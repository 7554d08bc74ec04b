/*
 * A named, active lookup with no predefined codes and no nested Code class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for bad address reason.
 */
public class BadAddressReason extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7499032011124476831L;
}
