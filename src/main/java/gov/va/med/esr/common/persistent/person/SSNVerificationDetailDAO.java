/*
 * Declares SSN verification detail reads by an internal id string and by a BigDecimal person id,
 * plus the list of details still to process; it does not extend DAOOperations.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.SSNVerificationDetail;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

public interface SSNVerificationDetailDAO
{
    public SSNVerificationDetail getSSNVerificationDetailByHECInternalId(String contactInfo) throws DAOException;
    
    public List getSSNVerificationListToProcess() throws DAOException;

    public SSNVerificationDetail getSSNVerificationDetailByPersonId(BigDecimal personId) throws DAOException;

}
