package gov.va.med.esr.common.persistent.demographic;

import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads the confidential address categories recorded for one person.
 */
public interface ConfidentialAddressCategoryDAO {

	/**
	 * Finds the List of ConfidentialAddressCategory records of a Person.
	 * 
	 * @param personId
	 * @return
	 * @throws DAOException
	 */
	public List getConfAddCategoriesByPersonId(BigDecimal personId) throws DAOException;
}
