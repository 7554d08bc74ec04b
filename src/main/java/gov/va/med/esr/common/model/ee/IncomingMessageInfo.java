/*
 * Serializable class with no fields; unlike the other model types here, it does not extend
 * AbstractKeyedEntity.
 */
package gov.va.med.esr.common.model.ee;

import java.io.Serializable;

/**
 * Information about the incoming message that triggered an event.
 */
public class IncomingMessageInfo implements Serializable {

	private static final long serialVersionUID = 7703591806014512944L;
}
