/*
 * Lookup entity for workflow issue types with no fields or codes of its own.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for workflow issue type.
 */
public class WkfIssueType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1749363178234390387L;
}
