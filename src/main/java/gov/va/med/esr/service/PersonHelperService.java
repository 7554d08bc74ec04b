package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.model.person.PersonTraits;
import gov.va.med.fw.service.ServiceException;

/**
 * Person helpers for file processes: identity traits by VPID, states and the ICN checksum.
 */
public interface PersonHelperService {

	/**
	 * @return the traits of the person with the VPID, or null if there is none
	 */
	public PersonTraits getPersonTraitsByVPID(String vpid) throws ServiceException;

	/**
	 * @return the state whose code, or else whose name, is the value; null if none
	 */
	public State getStateFromCodeOrName(String codeOrName) throws ServiceException;

	/**
	 * @return the ICN with its checksum (the short VPID, e.g. 1012345678V123456) of a long or short VPID
	 */
	public String getICNChecksum(String vpid);
}
