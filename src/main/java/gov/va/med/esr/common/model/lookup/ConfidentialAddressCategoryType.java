/*
 * Declares the confidential address category type lookup; it inherits all of its fields and
 * behavior unchanged.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for confidential address category type.
 */
public class ConfidentialAddressCategoryType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8123873099246252281L;
}
