/*
 * Declares a preferred-facility person lookup by VPID, a lookup of child VA facilities for a list
 * of facility codes, and an int count of enrollment records for a person key.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.PreferredFacilityPerson;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

public interface PreferredFacilityDAO extends DAOOperations
{
    public PreferredFacilityPerson getPreferredFacilityPersonByVPID(VPIDEntityKey arg) throws DAOException;

    public List getChildVaFacility(List facilityCode) throws DAOException;

    public int getEnrollmentRecordCount(PersonEntityKey personEntityKey) throws DAOException;

}
