/*
 * Keyed entity with no fields of its own beyond what AbstractKeyedEntity supplies.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Health benefit profile of a person.
 */
public class HealthBenefitProfile extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2993693451414423196L;
}
