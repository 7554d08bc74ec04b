package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.esr.common.model.lookup.ZipCode;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;

/**
 * Secondary port for the CRUD operations for Lookups model object.
 *
 */
public interface ZipCodeDAO extends LookupsDAO {
    
    /**
     * Retrieves details for the zip code corresponding to the given zip code.
     *  
     * @param code - The zip code whose details are to be retrieved.
     * @return zip code partially populated.
     * @throws DAOException
     */
    public ZipCode getPartialZipCodeByCode(String code) throws DAOException;
    
    /**
     * Retrieves a list of zip code for the given city name and state code.
     *  
     * @param cityName - City name.
     * @param stateCode - State code.
     * @return A list of partial ZipCode.
     * @throws DAOException
     */
    public List getPartialZipCodeByCityState(String cityName, String stateCode) throws DAOException;
    
    /**
     * Retrieves a list of zip code for the given city name
     *  
     * @param cityName - City name.
     * @return A list of partial ZipCode.
     * @throws DAOException
     */
    public List getPartialZipCodeByCity(String cityName) throws DAOException;
    
}
