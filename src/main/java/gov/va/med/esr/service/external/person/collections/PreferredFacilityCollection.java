/*
 * Declares nothing beyond its serialization version, so it holds only what ExternalComponent
 * holds.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Preferred facilities of a person in the external view format.
 */
public class PreferredFacilityCollection extends ExternalComponent {

	private static final long serialVersionUID = -6371542169808136883L;
}
