/*
 * Keyed entity for an activation record that adds only a serialization id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Activation of a reservist or guard member.
 */
public class Activation extends AbstractKeyedEntity {

	private static final long serialVersionUID = -655876693977426943L;
}
