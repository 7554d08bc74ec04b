package gov.va.med.esr.common.persistent.registry;

import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.common.model.registry.RegistryLoadStatistics;
import gov.va.med.esr.common.model.registry.RegistryTrait;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Data access interface for registry records 
 * 
 */
public interface RegistryDAO extends DAOOperations
{
    /**
     * Names of Hibernate named queries. The implementation looks each one up by this exact string,
     * so each must match a query declared in the mapping files.
     */
    static final String FIND_PH_BY_IDENTIFIER = "purpleHeart_Identifier";
    static final String FIND_POW_BY_IDENTIFIER = "prisonerOfWar_Identifier";
    /**
     * The ICN query binds PARAM_ICN. The three by-identifier queries bind PARAM_IDENTIFIER
     * instead.
     */
    static final String FIND_POW_BY_ICN = "prisonerOfWar_Icn";
    static final String FIND_SHAD_BY_IDENTIFIER = "shad_Identifier";
    /**
     * Named parameter names bound into the queries above. Renaming one here means renaming it in
     * the query text too.
     */
    static final String PARAM_IDENTIFIER = "identifier";
    static final String PARAM_ICN = "icn";
    /**
     * This query takes PARAM_REGISTRY_TYPE. FIND_LATEST_SUMMARY takes no parameter and is used
     * when no registry type is given.
     */
    static final String FIND_LATEST_SUMMARY_BY_REGISTRY_TYPE = "registrySummary_RegistryType";
    static final String PARAM_REGISTRY_TYPE = "registryType";
    static final String FIND_LATEST_SUMMARY = "registrySummary_Latest";

    /**
     * Returns a Registry by its primary key
     *
     * @param key the key of the registry to get
     * @param regtype type for registry to retrieve
     * @return the registry for a given key value
     * @throws DAOException an exception occurred finding the value
     */
    Registry getById(EntityKey key, RegistryType regtype) throws DAOException;
    
    /**
     * Returns a PurpleHeart by its primary key
     *
     * @param key the key of the purple heart to get
     * @return the purple heart for a given key value
     * @throws DAOException an exception occurred finding the value
     */
    PurpleHeart getPHRegistryById(EntityKey key) throws DAOException;

    /**
     * Returns a PrisonerOfWar by its primary key
     *
     * @param key the key of the prisoner of war to get
     * @return the prisoner of war for a given key value
     * @throws DAOException an exception occurred finding the value
     */
    PrisonerOfWar getPOWRegistryById(EntityKey key) throws DAOException;
    
    /**
     * Returns a PrisonerOfWar by a given icn
     *
     * @param icn the icn value of the prisoner of war to get
     * @return the prisoner of war for the given icn, or null if none or more than one is found
     * @throws DAOException an exception occurred finding the value
     */
    PrisonerOfWar getPOWRegistryByIcn(String icn) throws DAOException;
    
    /**
     * Returns a SHAD by its primary key
     *
     * @param key the key of the shad to get
     * @return the shad for a given key value
     * @throws DAOException an exception occurred finding the value
     */
    SHAD getSHADRegistryById(EntityKey key) throws DAOException;
    
    /**
     * Checks if the person is on the registry
     * 
     * @param person the person to check against the registry
     * @param registryType the type of registry
     * @return the registry object if the patient is on the registry
     * @throws DAOException an exception occurred finding the value
     */
    Registry getRegistry(Person person, RegistryType registryType) throws DAOException;

    /**
     * Finds the stored registry trait matching the trait of the given registry entry
     * 
     * @param registry the registry entry to check against the registry
     * @return the matching registry trait; if the 
     *         registry trait is not found then null is returned.
     * @throws DAOException an exception occurred finding the value
     */
    RegistryTrait getRegistryTrait(Registry registry) throws DAOException;

    /**
     * Returns a list of registry entries given a criteria object
     * 
     * @param criteria the criteria object to find requested objects
     * @return the entries in the registry based on the criteria object
     * @throws DAOException an exception occurred finding the value
     */
    List find(SearchQueryInfo criteria) throws DAOException,
            MaxRecordsExceededException;

    /**
     * Saves the given registry to persistent storage. If it
     * is new, it is persisted to the data store, otherwise any changes are
     * updated to the data store.
     * 
     * @param registry the registry to add
     * @throws DAOException an exception occurred saving the value
     */
    void save(Registry registry) throws DAOException;

    /**
     * Returns the most recent registry summary by type
     * 
     * @param regType the registry type to search for the most recent summary; if null, the latest summary of any type is returned.
     * @return the most recent registry summary, or null if none is found
     * @throws DAOException an exception occurred finding the value
     */
    RegistryLoadStatistics getMostRecentRegistrySummaryByType(RegistryType regType) throws DAOException;
}
