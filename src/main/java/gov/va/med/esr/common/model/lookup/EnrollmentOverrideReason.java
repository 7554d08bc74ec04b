/*
 * Declares the enrollment override reason lookup, adding no fields or logic to
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for enrollment override reason.
 */
public class EnrollmentOverrideReason extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 9030173414135507703L;
}
