/*
 * Keyed entity with no declared fields; all of its state comes from AbstractKeyedEntity.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An enrollment application a person submitted.
 */
public class EnrollmentApplication extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2948175263014417710L;
}
