/*
 * Declares person persistence on top of the shared DAO operations. It covers a search that may
 * throw MaxRecordsExceededException, loading a Person by VPID in full or in search-result form,
 * and conversion between VPID keys and person id keys, either one at a time or as list-to-map
 * batches. It also declares a PersonVPID lookup by VPID value and an update of a person's VOA
 * indicator.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.ps.model.PersonVPID;

import java.util.List;
import java.util.Map;

public interface PersonDAO extends DAOOperations
{

    public List find(PersonSearchQueryInfo searchQueryInfo)
        throws DAOException, MaxRecordsExceededException;
    
    public Person getSearchResultsByVPID(VPIDEntityKey vpid) throws DAOException;

    public Person getByVPID(VPIDEntityKey vpid) throws DAOException;

    public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personId) throws DAOException;

    public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vpid) throws DAOException;

    public Map getIdsByVPIDs(List vpids) throws DAOException;

    public Map getVPIDsbyIds(List vpids) throws DAOException;

    public PersonVPID getPersonVPIDByVpidValue(VPIDEntityKey vpid) throws DAOException;

    public void updateVOAIndicator(Person person) throws DAOException;

}
