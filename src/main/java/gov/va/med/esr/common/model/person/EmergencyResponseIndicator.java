/*
 * Keyed entity that declares no fields, relying entirely on what AbstractKeyedEntity supplies.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An emergency response a person is marked as affected by.
 */
public class EmergencyResponseIndicator extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3305847762309015527L;
}
