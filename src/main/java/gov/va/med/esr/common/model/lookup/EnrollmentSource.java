/*
 * Declares the enrollment source lookup; it inherits all of its fields and behavior unchanged.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for enrollment source.
 */
public class EnrollmentSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5255689973868210938L;
}
