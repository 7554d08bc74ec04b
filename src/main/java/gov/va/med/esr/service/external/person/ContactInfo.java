/*
 * Serializable contact details value in the external format, with no fields of its own.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Contact details of a person in the external view format.
 */
public class ContactInfo extends ExternalComponent {

	private static final long serialVersionUID = 6242783048281157064L;
}
