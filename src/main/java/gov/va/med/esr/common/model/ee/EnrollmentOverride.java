/*
 * Keyed entity that declares no fields of its own and carries only what AbstractKeyedEntity
 * provides.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Override of a calculated enrollment.
 */
public class EnrollmentOverride extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3474241538766170266L;
}
