package gov.va.med.esr.service.external;

import gov.va.med.esr.service.external.person.VPIDEntityKey;

import java.io.Serializable;

/**
 * Request handed to the external person service to say what to find or change.
 */
public interface EntityFinder extends Serializable {

	/** The person the request is about. */
	VPIDEntityKey getEntityKey();
}
