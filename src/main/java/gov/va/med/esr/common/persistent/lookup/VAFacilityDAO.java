package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;

/**
 * Secondary port for the CRUD operations for Lookups model object.
 *
 */
public interface VAFacilityDAO extends LookupsDAO {
    
    /**
     * Retrieve a VAFacility object that corresponds to the given identifier.
     *
     * @param identifier - The identifier of the VAFacility object to retrieve.
     * @return A VAFacility object.
     * @throws DAOException
     */
    public VAFacility getById(BigDecimal identifier) throws DAOException;
}
