/*
 * Declares what the rules need for eligibility verification: get and set pairs for verification
 * source, method, status, status date and query status, reads of message details such as type,
 * site number and message date, and calls that accept data from a site record. Most reads come
 * twice, once without arguments and once taking a Person, so a rule can read the same value from a
 * person it picks instead of the default one.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleException;

import java.util.Date;

public interface EligibilityVerificationInput extends BaseInput {

	public String getEligibilityVerificationSource() throws RuleException;

	public String getEligibilityVerificationSource(Person person) throws RuleException;
	
	public void setEligibilityVerificationSource(String source) throws RuleException;

	/**
	 * Reads return ImpreciseDate, but the setter is overloaded for both ImpreciseDate and
	 * java.util.Date, so implementers must handle both forms.
	 */
	public ImpreciseDate getEligibilityStatusDate();
	public ImpreciseDate getEligibilityStatusDate(Person person);
	
	public void setEligibilityStatusDate(ImpreciseDate d);
	public void setEligibilityStatusDate(Date d);

	public String getEligibilityStatus() throws RuleException;
	public String getEligibilityStatus(Person person) throws RuleException;
	
	public void setEligibilityStatus(String s) throws RuleException;
	
	public String getEligibilityVerificationMethod();
	public String getEligibilityVerificationMethod(Person p);
	public void setEligibilityVerificationMethod(String s) throws RuleException;
	
	public String getQueryStatus();
	public String getQueryStatus(Person p);
	public void setQueryStatus(String s) throws RuleException;
	
	public void setTriggeredEnrollmentProcess(boolean b);
	public boolean getTriggerEnrollmentProcess();
	public boolean hasQualifyingMse();
	
	public ImpreciseDate getMsdsMessageDate();
	
	public String getAACEntitlementCode();
	
	public String getMessageType();
	public String getUnsolicitedType();
	
	public String getSiteNumber() throws RuleException;
	
	public void setEligibilityVerificationFacility(String sender) throws RuleException;
	/**
	 * Both calls take two Person values, the person first and the site record second; swapping
	 * them still compiles, so check the order at each call.
	 */
	public void acceptSiteEligibilityData(Person person, Person siteRecord) throws RuleException;
	public void acceptEligibilityVerificationData(Person person, Person siteRecord) throws RuleException;

}
