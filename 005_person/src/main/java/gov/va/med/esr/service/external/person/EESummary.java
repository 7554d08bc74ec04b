package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Enrollment and eligibility summary of a person returned to external callers.
 */
public class EESummary extends ExternalComponent {

	private static final long serialVersionUID = 7755963473068647080L;
}
