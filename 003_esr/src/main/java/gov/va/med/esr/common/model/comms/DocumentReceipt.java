package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Receipt of a document sent to a person.
 */
public class DocumentReceipt extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4064355802848845622L;
}
