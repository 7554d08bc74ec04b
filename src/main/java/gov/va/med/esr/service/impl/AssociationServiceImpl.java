/*
 * Applies one association add, change or removal to the stored person and saves it.
 * updateAssociation loads the on-file person by the incoming person's key and runs the inherited
 * change and enrollment checks before touching anything. The association's entity key, together
 * with the incoming person's associations, decides whether to remove the association or hand it to
 * the association rule service. Change dates are stamped from the transaction timestamp.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.AssociationService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;

import java.util.Date;

import org.apache.commons.lang.Validate;

/**
 * This class represents Association Service implementation
 */
public class AssociationServiceImpl extends AbstractHistoricalInfoServiceImpl implements AssociationService
{
	private static final long serialVersionUID = 3698633383225444448L;

	/**
	 * This method allows for the creating, updating or deleting of a PersonAssociation.
	 * @param incoming The Person
	 * @param association The association
	 * @return the saved person
	 * @throws gov.va.med.fw.service.ServiceException
	 */
	public Person updateAssociation(Person incoming, Association association) throws ServiceException
	{
		Validate.notNull(incoming, "A veteran must not be null");
		Validate.notNull(association, "An association must not be null");

        PersonService personService = getPersonService();
		
		Person result = personService.getPerson((PersonEntityKey)incoming.getEntityKey());
		ensureEntityChanged(incoming, result);
		
		validateEnrollmentDetermination(result);

		Association resultAssociation = null;
		EntityKey entityKey = association.getEntityKey();
		if (entityKey != null)
		{
			resultAssociation = result.getAssociationByEntityKey(entityKey);
		}
		
		// A keyed association that the incoming person no longer holds counts as a deletion; it is
		// removed from the loaded person, not from the incoming one.
		if (entityKey != null && incoming.getAssociationByEntityKey(entityKey) == null)
		{
			result.removeAssociation(association);
		}
		else
		{
			// An unkeyed association is new, so it always gets a last-update date; a keyed one
			// gets it only when its domain values differ from the stored copy.
			if (entityKey == null ||
				!AbstractEntity.matchesDomainValues(association, resultAssociation))
			{
				association.setLastUpdateDate(new Date(getTimestampManager().getTransactionTimestamp().getTime()));
			}
			// With no stored copy the stored phone counts as null, so a new association's phone is
			// compared against null.
			if (!StringUtils.equals(association.getPrimaryPhone(), resultAssociation == null ? null : resultAssociation.getPrimaryPhone()))
			{
				association.setPrimaryPhoneChangeDate(new Date(getTimestampManager().getTransactionTimestamp().getTime()));
			}
			result = getAssociationRuleService().manageAssociation(association, result);
		}
		
		result = (Person)personService.save(result);
		return result;
	}
}
