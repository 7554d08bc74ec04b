/*
 * Declares a lookup of an unmerge record by its pair of primary and deprecated person ids, next to
 * the inherited DAO operations.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.PersonUnmergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

public interface PersonUnmergeDAO extends DAOOperations
{
    public PersonUnmergeInfo findByPersonIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId) throws DAOException;
}
