package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.esr.common.model.lookup.County;
import gov.va.med.fw.persistent.DAOException;

/**
 * Secondary port for the CRUD operations for Lookups model object.
 *
 */
public interface CountyDAO extends LookupsDAO {
    
    /**
     * Retrieves the county for the given county name and state code.
     *  
     * @param countyName - County name
     * @param stateCode - State code
     * @return The matching County object.
     * @throws DAOException
     */
    public County getCountyByCountyNameAndStateCode(String countyName, String stateCode) throws DAOException;
}
