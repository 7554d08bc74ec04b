/*
 * Another keyed entity with no declared fields, only what AbstractKeyedEntity provides.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A logged military service data sharing message.
 */
public class MsdsMessageLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = -877492935911498081L;
}
