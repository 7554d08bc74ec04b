/*
 * Enrollment summary whose getters and setters Lombok generates; the VPID and the enrollment
 * status are plain strings.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import lombok.Getter;
import lombok.Setter;

/**
 * Enrollment and eligibility summary of a person returned to external callers.
 */
@Getter
@Setter
public class EESummary extends ExternalComponent {

	private static final long serialVersionUID = 7755963473068647080L;

	private String vpid;
	private String enrollmentStatus;
	private DeliveryPreferenceInfo deliveryPreferenceInfo;
}
