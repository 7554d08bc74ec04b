/*
 * Keyed entity that declares no fields of its own, relying entirely on AbstractKeyedEntity.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An error logged for a military service data sharing message.
 */
public class MsdsErrorLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4134045019626384958L;
}
