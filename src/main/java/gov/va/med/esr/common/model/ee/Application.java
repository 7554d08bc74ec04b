/*
 * Keyed entity for an enrollment application that adds only a serialization id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Application for enrollment.
 */
public class Application extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1984936083637009995L;
}
