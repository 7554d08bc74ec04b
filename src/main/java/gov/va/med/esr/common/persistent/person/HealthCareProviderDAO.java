/*
 * Declares one lookup of a health care provider by practitioner ID string, in addition to the
 * inherited DAO operations.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.HealthCareProvider;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

public interface HealthCareProviderDAO extends DAOOperations
{
    HealthCareProvider findByPractitionerID(String practitionerId)
        throws DAOException;
    
}
