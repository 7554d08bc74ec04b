/*
 * Serializable IVM letter candidate value in the external format, with no fields of its own.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Person selected as a candidate for an IVM letter.
 */
public class IvmLetterCandidateInfo extends ExternalComponent {

	private static final long serialVersionUID = -3978522314973308461L;
}
