/*
 * Declares the insurance report source lookup, with no members beyond the inherited ones.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for insurance report source.
 */
public class InsuranceReportSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4573876383841077730L;
}
