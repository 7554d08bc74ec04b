/*
 * Holds the collaborators shared by the rule-aware services, each injected through a setter and
 * read back by subclasses through its getter, plus two helpers built on them. getPersonOnFile
 * loads a person through the person service and turns a missing key or person into a
 * ServiceException. ensureEntityChanged refuses an update whose values match those on file.
 * Nothing checks that a collaborator was set, so a subclass must be wired with every service it
 * calls.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.rule.service.AssociationRuleService;
import gov.va.med.esr.common.rule.service.CommunicationRuleService;
import gov.va.med.esr.common.rule.service.EGTRuleService;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.esr.common.rule.service.EligibilityFactorRuleService;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.esr.service.FinancialsHelperService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.transaction.TransactionTimestampManager;

/**
 * Base of the services that apply business rules: the lookup and person services, the identity
 * index, the financials helper, the transaction time and the rule services, each set as needed.
 */
public abstract class AbstractRuleAwareServiceImpl extends AbstractComponent {

	/**
	 * Each of these stays null until its setter is called; within this class only personService is
	 * used, by getPersonOnFile.
	 */
	private LookupService lookupService;
	private PersonService personService;
	private PSDelegateService psDelegateService;
	private FinancialsHelperService helperService;
	private TransactionTimestampManager timestampManager;
	private AssociationRuleService associationRuleService;
	private EligibilityEnrollmentRuleService enrollmentRuleService;
	private EventRuleService eventRuleService;
	private EligibilityFactorRuleService eligibilityFactorRuleService;
	private EGTRuleService egtRuleService;
	private CommunicationRuleService communicationRuleService;

	/**
	 * @throws ServiceException when the incoming entity has the domain values of the one on file
	 */
	protected void ensureEntityChanged(Object incoming, Object onFile) throws ServiceException {
		// Callers use this to stop before saving an update that changes nothing, and the message
		// includes the incoming object's string form.
		if (AbstractEntity.matchesDomainValues(incoming, onFile))
			throw new ServiceException("Nothing was changed on " + incoming);
	}

	/**
	 * @return the person on file under the key
	 * @throws ServiceException when there is none
	 */
	protected Person getPersonOnFile(PersonEntityKey key) throws ServiceException {
		// A null key is caught here rather than passed to getPerson, so a null key and an unknown
		// key both end in the same ServiceException, whose message names the key.
		Person person = key == null ? null : personService.getPerson(key);
		if (person == null)
			throw new ServiceException("No person on file for " + key);
		return person;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	/**
	 * Because the fields are private, subclasses reach every collaborator only through these
	 * getters.
	 */
	public PersonService getPersonService() {
		return personService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	public PSDelegateService getPsDelegateService() {
		return psDelegateService;
	}

	public void setPsDelegateService(PSDelegateService psDelegateService) {
		this.psDelegateService = psDelegateService;
	}

	public FinancialsHelperService getHelperService() {
		return helperService;
	}

	public void setHelperService(FinancialsHelperService helperService) {
		this.helperService = helperService;
	}

	public TransactionTimestampManager getTimestampManager() {
		return timestampManager;
	}

	public void setTimestampManager(TransactionTimestampManager timestampManager) {
		this.timestampManager = timestampManager;
	}

	public AssociationRuleService getAssociationRuleService() {
		return associationRuleService;
	}

	public void setAssociationRuleService(AssociationRuleService associationRuleService) {
		this.associationRuleService = associationRuleService;
	}

	public EligibilityEnrollmentRuleService getEnrollmentRuleService() {
		return enrollmentRuleService;
	}

	public void setEnrollmentRuleService(EligibilityEnrollmentRuleService enrollmentRuleService) {
		this.enrollmentRuleService = enrollmentRuleService;
	}

	public EventRuleService getEventRuleService() {
		return eventRuleService;
	}

	public void setEventRuleService(EventRuleService eventRuleService) {
		this.eventRuleService = eventRuleService;
	}

	public EligibilityFactorRuleService getEligibilityFactorRuleService() {
		return eligibilityFactorRuleService;
	}

	public void setEligibilityFactorRuleService(EligibilityFactorRuleService eligibilityFactorRuleService) {
		this.eligibilityFactorRuleService = eligibilityFactorRuleService;
	}

	public EGTRuleService getEgtRuleService() {
		return egtRuleService;
	}

	public void setEgtRuleService(EGTRuleService egtRuleService) {
		this.egtRuleService = egtRuleService;
	}

	public CommunicationRuleService getCommunicationRuleService() {
		return communicationRuleService;
	}

	public void setCommunicationRuleService(CommunicationRuleService communicationRuleService) {
		this.communicationRuleService = communicationRuleService;
	}
}
