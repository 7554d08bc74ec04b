package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.service.ServiceException;

import java.util.Map;

/**
 * Email bulletins: the bulletin of a type, its fields filled in, mailed to its recipients.
 */
public interface CommsEmailBulletinService {

	/**
	 * Mails the bulletin to the recipients kept with it.
	 */
	public void sendEmailBulletin(BulletinTrigger.DataType type, Map fields, Person person) throws ServiceException;

	/**
	 * Mails the bulletin to the given addresses.
	 */
	public void sendEmailBulletinTo(BulletinTrigger.DataType type, Map fields, String[] toList) throws ServiceException;

	/**
	 * Mails the bulletin to its recipients, the VOA form type added to its subject.
	 */
	public void sendVOAWorkflowEmailBulletin(BulletinTrigger.DataType type, Map fields, Person person, String formType)
			throws ServiceException;
}
