/*
 * Holds one email address of a person with its type and a record of the facility, source and date
 * of its last change. All values move through plain accessors, except that setPerson runs the
 * inherited owner check before storing the new person.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.lookup.EmailSourceOfChange;
import gov.va.med.esr.common.model.lookup.EmailType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Email extends AbstractKeyedEntity {


	/** Identify class for serialization. */
	private static final long serialVersionUID = 3923439702711246149L;		
	
	//members
	private Person person;
	private EmailType type = null;
	private String address = null;
	private VAFacility siteOfChange;
	private EmailSourceOfChange sourceOfChange;
	private Date changeDate;

	
	public EmailType getType() {
		return type;
	}
	public void setType(EmailType type) {
		this.type = type;
	}
	
	public EmailSourceOfChange getSourceOfChange() {
		return sourceOfChange;
	}
	public void setSourceOfChange(EmailSourceOfChange sourceOfChange) {
		this.sourceOfChange = sourceOfChange;
	}
	
	public VAFacility getSiteOfChange() {
		return siteOfChange;
	}
	public void setSiteOfChange(VAFacility site) {
		this.siteOfChange = site;
	}
	public Date getChangeDate() {
		return changeDate;
	}
	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	


	public void setPerson(Person person) {
		// The previous owner is passed along with the new one, so the check must come before the
		// field is overwritten.
		validateOwner(this.person, person);
		this.person = person;
	}
	public Person getPerson() {
		return person;
	}


	/**
	 * Only type, address and change date are added after the inherited fields; person, site and
	 * source of change are left out of the text.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		
		builder.append("type", type);
		builder.append("address", address);
		builder.append("changeDate", changeDate);
	}	
}
