package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Short eligibility summary of a person returned to external callers.
 */
public class SimpleEligibilitySummary extends ExternalComponent {

	private static final long serialVersionUID = -1707127571847136865L;
}
