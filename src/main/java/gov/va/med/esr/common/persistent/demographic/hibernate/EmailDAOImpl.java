/*
 * Deletes an Email by its entity key alone through the generic remove operation, so only the key
 * on the passed object matters.
 */
package gov.va.med.esr.common.persistent.demographic.hibernate;

import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.persistent.demographic.EmailDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

public class EmailDAOImpl extends GenericDAOImpl implements EmailDAO {

	private static final long serialVersionUID = 1995965767369035713L;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see gov.va.med.esr.common.persistent.demographic.EmailDAO#deleteEmailById(gov.va.med.esr.common.model.party.Email)
	 */
	public void deleteEmailById(Email email) throws DAOException {
		// A null email fails here with NullPointerException before any database call.
		super.removeObject(email.getEntityKey());
	}
}
