package gov.va.med.esr.common.persistent.demographic;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * AddressDAO accesses Address objects for persistence.
 * 
 */
public interface AddressDAO {
	/**
	 * Returns a List of Address objects for the Person with the given personId.
	 * 
	 * This method does not fetch Email of each Address even if it has it.
	 * 
	 * @param personId
	 * @return
	 */
	List getPersonAddresses(BigDecimal personId) throws DAOException;

	/**
	 * Retrieves an Address identified by the addressId parameter.
	 * 
	 * For Address object that includes Email information, the Email object is
	 * not set.
	 * 
	 * @param addressId
	 *            the id of an address
	 * @return an Address object
	 * @throws DAOException
	 */
	public Address getAddressById(BigDecimal addressId) throws DAOException;
	
}
