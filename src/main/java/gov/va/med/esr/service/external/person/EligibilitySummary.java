/*
 * Eligibility summary with Lombok-generated accessors; veteran is a Boolean, so it can be null as
 * well as true or false.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import lombok.Getter;
import lombok.Setter;

/**
 * Eligibility summary of a person returned to external callers.
 */
@Getter
@Setter
public class EligibilitySummary extends ExternalComponent {

	private static final long serialVersionUID = -4509782189188840856L;

	private String vpid;
	private Boolean veteran;
	private String enrollmentStatus;
}
