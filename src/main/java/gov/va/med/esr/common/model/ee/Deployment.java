/*
 * Keyed entity for a deployment record that adds only a serialization id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A deployment reported by the military data services.
 */
public class Deployment extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1901009819312420230L;
}
