package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.HealthCareProvider;
import gov.va.med.esr.common.persistent.person.HealthCareProviderDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.List;

/**
 * Health care providers by practitioner id.
 */
public class HealthCareProviderDAOImpl extends GenericDAOImpl implements HealthCareProviderDAO {

	private static final long serialVersionUID = 2304736611482953147L;

	public HealthCareProvider findByPractitionerID(String practitionerId) throws DAOException {
		List found = findByNamedQueryAndNamedParam("healthCareProviderQuery_byPractitionerId", "practitionerId", practitionerId);
		return found.isEmpty() ? null : (HealthCareProvider) found.get(0);
	}
}
