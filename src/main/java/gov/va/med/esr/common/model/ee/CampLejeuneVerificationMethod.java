/*
 * Keyed entity for one verification method that adds only a serialization id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * One way a Camp Lejeune service was verified.
 */
public class CampLejeuneVerificationMethod extends AbstractKeyedEntity {

	private static final long serialVersionUID = -569212766542617196L;
}
