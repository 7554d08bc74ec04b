/*
 * Reduced eligibility summary with Lombok-generated accessors: only the VPID and a veteran flag
 * that can be null.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import lombok.Getter;
import lombok.Setter;

/**
 * Short eligibility summary of a person returned to external callers.
 */
@Getter
@Setter
public class SimpleEligibilitySummary extends ExternalComponent {

	private static final long serialVersionUID = -1707127571847136865L;

	private String vpid;
	private Boolean veteran;
}
