/*
 * Declares one read, person traits by a VPID string, and does not extend DAOOperations.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.PersonTraits;
import gov.va.med.fw.persistent.DAOException;

public interface PersonTraitsDAO
{
    PersonTraits getPersonTraitsByVPID(String vpid) throws DAOException;
}
