/*
 * Declares no members beyond its serialization version, so its content is whatever
 * ExternalComponent carries.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Combat episodes of a person in the external view format.
 */
public class CombatEpisodeCollection extends ExternalComponent {

	private static final long serialVersionUID = 8547693042080544961L;
}
