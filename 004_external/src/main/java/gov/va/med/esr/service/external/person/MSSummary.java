package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Military service summary of a person returned to external callers.
 */
public class MSSummary extends ExternalComponent {

	private static final long serialVersionUID = -5521849036617729185L;
}
