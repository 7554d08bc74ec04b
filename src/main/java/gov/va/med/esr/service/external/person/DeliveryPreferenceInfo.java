/*
 * Serializable delivery preference value with no fields of its own; EESummary carries one.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Delivery preference of a person in the external view format.
 */
public class DeliveryPreferenceInfo extends ExternalComponent {

	private static final long serialVersionUID = -9204637344708717422L;
}
