/*
 * Declares lookup of a person's delivery preference by vpid, on top of the generic DAOOperations
 * methods.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

public interface DeliveryPreferenceDAO extends DAOOperations
{

	public DeliveryPreference findDeliveryPreferenceByPersonId(String vpid) throws DAOException;
}
