package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;

import java.io.Serializable;
import java.util.List;

/**
 * Secondary port for the CRUD operations for Lookups model object.
 *
 */
public interface LookupsDAO extends Serializable {
    
    /**
     * Retrieves a list of all lookups for the given class.
     *  
     * @param lookupType - lookup class type
     * @return A list of all lookup objects.
     * @throws DAOException
     */
    public List findAll(Class lookupType) throws DAOException;
    
    /**
     * Retrieve an lookup object that corresponds to the given lookupType and code.
     * When multiple rows with the same code, only one is returned.
     *
     * @param lookupType - lookup class type
     * @param code - The code identifier of the object to retrieve.
     * @return An abstract lookup object.
     * @throws DAOException
     */
    public AbstractLookup getByCode(Class lookupType, String code) throws DAOException;

    /**
     * Retrieve an lookup object that corresponds to the given lookupType and description.
     * When multiple rows with the same description, only one is returned.
     *
     * @param lookupType - lookup class type
     * @param description - The description of the object to retrieve.
     * @return An abstract lookup object.
     * @throws DAOException
     */
    public AbstractLookup getByDescription(Class lookupType, String description) throws DAOException;
    
    /**
     * Retrieve an lookup object that corresponds to the given lookupType and name.
     * When multiple rows with the same name, only one is returned.
     *
     * @param lookupType - lookup class type
     * @param name - The name of the object to retrieve.
     * @return An abstract lookup object.
     * @throws DAOException
     */
    public AbstractLookup getByName(Class lookupType, String name) throws DAOException;
}
