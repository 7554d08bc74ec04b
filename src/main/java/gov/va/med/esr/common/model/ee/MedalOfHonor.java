/*
 * Keyed entity with no fields of its own beyond what AbstractKeyedEntity supplies.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Medal of Honor award of a person.
 */
public class MedalOfHonor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2212236469008001351L;
}
