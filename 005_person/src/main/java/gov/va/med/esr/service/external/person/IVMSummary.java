package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Result of an IVM request returned to external callers.
 */
public class IVMSummary extends ExternalComponent {

	private static final long serialVersionUID = 6476183042664835525L;
}
