/*
 * Keyed entity with no fields of its own; it carries only what AbstractKeyedEntity provides.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * One monetary benefit (pension, aid and attendance, housebound, disability compensation).
 */
public class MonetaryBenefit extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3491581643199708115L;
}
