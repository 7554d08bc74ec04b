/*
 * Declares three lookups keyed by an ICN string: the in-process application, and the in-process or
 * the completed Person; it also inherits the shared DAO operations.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.ApplicationInProcess;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

public interface ApplicationInProcessDAO extends DAOOperations
{
    public ApplicationInProcess getByIcn(String icn)
    throws DAOException;
    
    public Person getInProcessPersonByIcn(String icn)
    throws DAOException;

    public Person getCompletedPersonByIcn(String icn)
    throws DAOException;
}
