/*
 * Every entry point funnels into send, which looks up the bulletin by name through the DAO, fills
 * in its text from the field map and mails a single SimpleMailMessage through the MailSender from
 * the configured sender address. The bulletin's stored recipients are used unless explicit
 * addresses are given. A form type, when present, is appended to the subject. DAO and mail
 * failures become ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.comms.CommsBulletin;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.CommsEmailBulletinDAO;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerableService;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

/**
 * Mails the bulletins kept on file by name (the bulletin type's name); each ${field} of the text
 * is replaced by the field's value. A bulletin sent to given addresses that is not on file goes
 * out with its name as subject and its fields as text. Also serves bulletin trigger events.
 */
public class CommsEmailBulletinServiceImpl extends AbstractComponent implements CommsEmailBulletinService, TriggerableService {

	private CommsEmailBulletinDAO commsEmailBulletinDAO;

	private MailSender mailSender;

	private String from;

	/**
	 * The person is not used, and the bulletin goes to its stored recipients.
	 */
	public void sendEmailBulletin(BulletinTrigger.DataType type, Map fields, Person person) throws ServiceException {
		send(type.getName(), fields, null, null);
	}

	public void sendEmailBulletinTo(BulletinTrigger.DataType type, Map fields, String[] toList) throws ServiceException {
		send(type.getName(), fields, toList, null);
	}

	public void sendVOAWorkflowEmailBulletin(BulletinTrigger.DataType type, Map fields, Person person, String formType)
			throws ServiceException {
		send(type.getName(), fields, null, formType);
	}

	public void trigger(TriggerEvent triggerEvent) throws ServiceException {
		// The event name selects the bulletin, and the payload must be a Map of fields or the cast
		// fails.
		send(triggerEvent.getName(), (Map) triggerEvent.getPayload(), null, null);
	}

	private void send(String name, Map fields, String[] to, String formType) throws ServiceException {
		CommsBulletin bulletin;
		try {
			bulletin = commsEmailBulletinDAO.findEmailBulletinByName(name);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the bulletin " + name, e);
		}
		// Without a stored bulletin there is no recipient list, so the send goes ahead only when
		// addresses were given.
		if (bulletin == null && to == null)
			throw new ServiceException("No email bulletin " + name);
		// With stored text "Code ${code}" and fields {code=7}, the text becomes "Code 7". With no
		// stored bulletin and the same fields, the text is "code: 7" plus a newline. A null value
		// becomes an empty string, and placeholders with no matching field stay as they are.
		String text = bulletin == null ? "" : bulletin.getCommsBulletinText();
		for (Iterator i = fields.entrySet().iterator(); i.hasNext();) {
			Map.Entry field = (Map.Entry) i.next();
			String value = ObjectUtils.toString(field.getValue());
			text = bulletin == null ? text + field.getKey() + ": " + value + "\n" : StringUtils.replace(text, "${" + field.getKey() + "}", value);
		}
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(from);
		// Stored recipients are split on commas and spaces, so "a, b" gives the two addresses a
		// and b.
		message.setTo(to != null ? to : StringUtils.split(bulletin.getRecipient(), ", "));
		// The subject falls back to the bulletin name when none is stored; for example, subject S
		// with form type X gives "S X".
		String subject = bulletin == null || bulletin.getSubject() == null ? name : bulletin.getSubject();
		message.setSubject(formType == null ? subject : subject + " " + formType);
		message.setText(text);
		try {
			mailSender.send(message);
		} catch (MailException e) {
			throw new ServiceException("Failed to mail the bulletin " + name, e);
		}
	}

	public void setCommsEmailBulletinDAO(CommsEmailBulletinDAO commsEmailBulletinDAO) {
		this.commsEmailBulletinDAO = commsEmailBulletinDAO;
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
