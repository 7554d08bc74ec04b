/*
 * Declares the email type lookup with only inherited members.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for email type.
 */
public class EmailType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8253179127063850298L;
}
