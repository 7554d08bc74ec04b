/*
 * Serializable IVM candidate value in the external format, with no fields of its own.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Person selected as a candidate for IVM.
 */
public class IVMCandidateInfo extends ExternalComponent {

	private static final long serialVersionUID = -4179548269687396312L;
}
