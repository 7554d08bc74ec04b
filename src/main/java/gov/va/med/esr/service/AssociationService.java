package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * A person's associations (next of kin, emergency contacts, guardians, designees).
 */
public interface AssociationService {

	/**
	 * Adds, updates or (when the incoming person no longer holds it) removes the association on
	 * the person on file.
	 * @return the saved person
	 */
	public Person updateAssociation(Person incoming, Association association) throws ServiceException;
}
