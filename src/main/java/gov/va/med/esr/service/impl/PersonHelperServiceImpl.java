/*
 * Reads a person's identity traits and a state lookup through two DAOs set by setter, wrapping DAO
 * failures in service exceptions that name the value asked for. It also derives a short form of a
 * VPID without touching storage.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.model.person.PersonTraits;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.persistent.lookup.StateDAO;
import gov.va.med.esr.common.persistent.person.PersonTraitsDAO;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

/**
 * Person helpers over the identity traits kept with the person and the state lookups.
 */
public class PersonHelperServiceImpl extends AbstractComponent implements PersonHelperService {

	private PersonTraitsDAO personTraitsDAO;
	private StateDAO stateDAO;

	public PersonTraits getPersonTraitsByVPID(String vpid) throws ServiceException {
		try {
			// Whatever the DAO answers, null included, is returned as is; only a DAOException is
			// wrapped.
			return personTraitsDAO.getPersonTraitsByVPID(vpid);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the identity traits of " + vpid, e);
		}
	}

	public State getStateFromCodeOrName(String codeOrName) throws ServiceException {
		// Null or blank input answers null without any DAO call.
		if (codeOrName == null || codeOrName.trim().length() == 0)
			return null;
		try {
			// The trimmed text is tried first as a code and, only when no state has that code, as
			// a name; for " Ohio " the code "Ohio" is tried and, finding none, the name "Ohio".
			State state = stateDAO.getStateByCode(codeOrName.trim());
			return state != null ? state : stateDAO.getStateByName(codeOrName.trim());
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the state " + codeOrName, e);
		}
	}

	/**
	 * The checksum digits follow the "V" of the ICN the VPID holds; they are taken as given.
	 */
	public String getICNChecksum(String vpid) {
		// A null VPID gives null; otherwise the short form comes from VPIDEntityKeyImpl.
		return vpid == null ? null : new VPIDEntityKeyImpl(vpid).getShortVPID();
	}

	public PersonTraitsDAO getPersonTraitsDAO() {
		return personTraitsDAO;
	}

	public void setPersonTraitsDAO(PersonTraitsDAO personTraitsDAO) {
		this.personTraitsDAO = personTraitsDAO;
	}

	public StateDAO getStateDAO() {
		return stateDAO;
	}

	public void setStateDAO(StateDAO stateDAO) {
		this.stateDAO = stateDAO;
	}
}
