/*
 * Adds only a serialization version to ExternalComponent, carrying whatever the parent holds.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Races of a person in the external view format.
 */
public class RaceCollection extends ExternalComponent {

	private static final long serialVersionUID = -6591826299101874612L;
}
