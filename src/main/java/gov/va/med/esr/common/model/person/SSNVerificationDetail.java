/*
 * Keyed entity that declares no fields or methods of its own, only the serial version id.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A request to verify a person's SSN with the SSA, and its outcome.
 */
public class SSNVerificationDetail extends AbstractKeyedEntity {

	private static final long serialVersionUID = -1740532286193320870L;
}
