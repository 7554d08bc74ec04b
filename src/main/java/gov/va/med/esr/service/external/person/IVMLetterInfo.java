/*
 * Serializable IVM letter detail value, with no fields of its own, carried with IVM requests.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * IVM letter details sent with an IVM request.
 */
public class IVMLetterInfo extends ExternalComponent {

	private static final long serialVersionUID = -7220735759010149164L;
}
