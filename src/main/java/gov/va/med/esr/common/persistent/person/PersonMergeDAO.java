/*
 * Declares reads of PersonMergeInfo: by one person id, by a primary and deprecated id pair through
 * two separate lookups, and by deprecated id. It also declares reads of merges not yet completed,
 * either all of them, paged, or limited to a list of primary person keys. The paged forms take a
 * SearchQueryInfo and may throw MaxRecordsExceededException.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * PersonMergeDAO Interface
 * Database operations for The PersonMergeInfo Entity
 * 
 */
public interface PersonMergeDAO extends DAOOperations
{
    public PersonMergeInfo getPersonMergeInfo(PersonIdEntityKey id) throws DAOException;
    
    public PersonMergeInfo findByPersonIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId) throws DAOException;
    
    public PersonMergeInfo findByPrimaryDeprecatedIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId) throws DAOException;

    public List loadAllNotCompleted() throws DAOException;
    
    public List loadAllNotCompleted(SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException;
    
    public List findNotCompletedByPrimaryPersonEntityKeys( List primaryPersonEntityKeys, SearchQueryInfo searchQueryInfo ) 
    throws DAOException, MaxRecordsExceededException;
    
    public PersonMergeInfo getPersonMergeInfoByDeprecatedId(PersonIdEntityKey personId) throws DAOException;


}
