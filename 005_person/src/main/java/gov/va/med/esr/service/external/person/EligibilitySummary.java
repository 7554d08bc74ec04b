package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Eligibility summary of a person returned to external callers.
 */
public class EligibilitySummary extends ExternalComponent {

	private static final long serialVersionUID = -4509782189188840856L;
}
