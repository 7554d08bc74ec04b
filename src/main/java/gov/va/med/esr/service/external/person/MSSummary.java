/*
 * Military service summary with Lombok-generated accessors: a VPID string and an array of service
 * numbers.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import lombok.Getter;
import lombok.Setter;

/**
 * Military service summary of a person returned to external callers.
 */
@Getter
@Setter
public class MSSummary extends ExternalComponent {

	private static final long serialVersionUID = -5521849036617729185L;

	private String vpid;
	private String[] serviceNumbers;
}
