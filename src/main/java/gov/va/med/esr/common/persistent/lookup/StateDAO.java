package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.fw.persistent.DAOException;

/**
 * Secondary port for the CRUD operations for Lookups model object.
 *
 */
public interface StateDAO extends LookupsDAO {
    
    /**
     * Retrieve a state object that corresponds to the given code.
     *
     * @param code - The code identifier of the state object to retrieve.
     * @return A State object.
     * @throws DAOException
     */
    public State getStateByCode(String code) throws DAOException;

    /**
     * Retrieve a State object for the given name.
     *
     * @param name - The name of the state object to retrieve.
     * @return A state object.
     * @throws DAOException
     */
    public State getStateByName(String name) throws DAOException;
}
