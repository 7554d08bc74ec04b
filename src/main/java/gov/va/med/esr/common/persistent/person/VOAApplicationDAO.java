/*
 * Declares VOA application reads: the list for a BigDecimal person id, one application by its id,
 * the applications pending resubmission, and a paged search that may throw
 * MaxRecordsExceededException when a result limit is passed.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;

public interface VOAApplicationDAO extends DAOOperations
{
    public List getByPersonId(BigDecimal personId) 
        throws DAOException;
    public VOAApplication getByApplicationId(BigDecimal applicantId)
        throws DAOException;
    public List getVOAResubmissionApplications() 
        throws DAOException;
    public List find(SearchQueryInfo searchQueryInfo) 
        throws DAOException, MaxRecordsExceededException;
}
