package gov.va.med.esr.common.model.person.id;

import gov.va.med.fw.model.VersionedEntityKey;

/**
 * Base key-type for components of Person.
 *
 */
public interface PersonEntityKey extends VersionedEntityKey {
}
