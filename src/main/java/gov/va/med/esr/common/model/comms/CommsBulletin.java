/*
 * Carries one communications bulletin as a keyed entity: its name, text, subject, description,
 * recipient list, site-recipient prefix list and site receiving indicator. Access is through plain
 * getters and setters with no checks.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.io.Serializable;

public class CommsBulletin extends AbstractKeyedEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Code values '1' and '2' are kept as public, non-final statics; nothing in this class reads
	 * them or checks siteReceivingIndicator against them.
	 */
	public static String VETERAN_SITES = "1";
	public static String SENDING_SITE = "2";
	
    private String commsBulletinText;
    private String commsBulletinName;
    private String recipientList;
    private String subject;
    private String description;
    private String siteRecipientPrefixList;
    private String siteReceivingIndicator;
    
	public String getCommsBulletinText() {
		return commsBulletinText;
	}
	public void setCommsBulletinText(String commsBulletinText) {
		this.commsBulletinText = commsBulletinText;
	}
	public String getCommsBulletinName() {
		return commsBulletinName;
	}
	
	public void setCommsBulletinName(String commsBulletinName) {
		this.commsBulletinName = commsBulletinName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * The bean property is named recipient although it reads and writes the recipientList field,
	 * so property-based mapping or binding must use 'recipient'.
	 */
	public String getRecipient() {
		return recipientList;
	}
	public void setRecipient(String recipient) {
		this.recipientList = recipient;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public String getSiteRecipientPrefixList() {
		return siteRecipientPrefixList;
	}
	public void setSiteRecipientPrefixList(String siteRecipientList) {
		this.siteRecipientPrefixList = siteRecipientList;
	}
	public String getSiteReceivingIndicator() {
		return siteReceivingIndicator;
	}
	public void setSiteReceivingIndicator(String siteReceivingIndicator) {
		this.siteReceivingIndicator = siteReceivingIndicator;
	}
}
