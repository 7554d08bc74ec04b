package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

/**
 * The identity index (person service), which keeps the identity traits of every person under the
 * person's VPID. Traits handed out are copies.
 */
public interface PSDelegateService {

	/**
	 * @return the traits the index holds for the VPID, or null
	 */
	public PersonIdentityTraits getIdentityTraits(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * @return the traits of every person that has each of the given SSN, legal family and given
	 *         name, gender and birth date
	 */
	public Set search(PersonIdentityTraits traits) throws ServiceException;

	/**
	 * @return the SiteIdentity of every site that knows the person
	 */
	public Set getSites(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * Keeps the traits under their VPID, under a new VPID when they have none.
	 * @return the VPID
	 */
	public VPIDEntityKey updateIdentityTraits(PersonIdentityTraits traits) throws ServiceException;
}
