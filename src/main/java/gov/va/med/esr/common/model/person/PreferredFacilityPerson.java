/*
 * Keyed entity that declares no fields or methods of its own, only the serial version id.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A person's identity as read with its preferred facilities.
 */
public class PreferredFacilityPerson extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7193386528106410021L;
}
