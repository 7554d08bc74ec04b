/*
 * Keyed entity with no fields of its own beyond what AbstractKeyedEntity supplies.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Fee basis authorization of a person.
 */
public class FeeBasis extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2104717314196067486L;
}
