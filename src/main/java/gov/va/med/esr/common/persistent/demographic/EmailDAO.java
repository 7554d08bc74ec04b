package gov.va.med.esr.common.persistent.demographic;

import gov.va.med.esr.common.model.party.Email;
import gov.va.med.fw.persistent.DAOException;

/**
 * Removes Email records. Callers pass an Email whose entity key is already set.
 */
public interface EmailDAO {

	/**
	 * Deletes an Email object from the database given an Email object that has its emailId
	 * set.
	 * 
	 * @param email
	 *            an Email object that has emailId
	 * @throws DAOException
	 */
	void deleteEmailById(Email email) throws DAOException;
}
