/*
 * Keyed entity for a HEC reject reason that adds only a serialization id.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Reason for which HEC rejected a letter.
 */
public class HecRejectReason extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4376415004182817651L;
}
