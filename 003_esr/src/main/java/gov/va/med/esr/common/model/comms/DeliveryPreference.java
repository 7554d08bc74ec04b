package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * How a person prefers to receive documents.
 */
public class DeliveryPreference extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2552842718332533871L;
}
