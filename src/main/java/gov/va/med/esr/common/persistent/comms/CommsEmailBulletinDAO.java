/*
 * Declares lookup of a comms bulletin by id or by name, and insertion of a new bulletin, each
 * failing with DAOException.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.CommsBulletin;
import gov.va.med.fw.persistent.DAOException;

public interface CommsEmailBulletinDAO
{

	public CommsBulletin findEmailBulletinById(String startDate) throws DAOException;
	public CommsBulletin findEmailBulletinByName(String startDate) throws DAOException;
	public void insert(CommsBulletin bulletin) throws DAOException;

}
