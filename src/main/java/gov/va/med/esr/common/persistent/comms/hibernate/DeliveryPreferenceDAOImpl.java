/*
 * Finds the newest delivery preference of a person whose id arrives as text.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.persistent.comms.DeliveryPreferenceDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * The newest delivery preference of a person, the person id given as text.
 */
public class DeliveryPreferenceDAOImpl extends GenericDAOImpl implements DeliveryPreferenceDAO {

	private static final long serialVersionUID = -5311420829571046637L;

	public DeliveryPreference findDeliveryPreferenceByPersonId(String personId) throws DAOException {
		// Text that is not a number throws NumberFormatException here, before any query runs, and
		// the exception is not wrapped in DAOException.
		List found = findByNamedQueryAndNamedParam("deliveryPreferenceQuery_byPersonId", "personId", new BigDecimal(personId));
		// Only the first row is used; the ordering that makes it the newest comes from the named
		// query.
		return found.isEmpty() ? null : (DeliveryPreference) found.get(0);
	}
}
