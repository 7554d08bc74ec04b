/*
 * Supplies rule service implementations with the collaborators they share, injected through
 * setters, and helpers built on them. afterPropertiesSet refuses to finish bean setup unless all
 * six collaborators are set, so the helpers dereference them without null checks. Subclasses load
 * a pristine copy of a person through the cached person service, read the transaction timestamp,
 * find matching entities through the merge rule service's match rule service, and fetch named
 * RuleParameters beans for their rule flows.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.common.rule.service.RuleValidationService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.rule.AbstractRuleFlowAwareService;
import gov.va.med.fw.rule.RuleParameters;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.transaction.TransactionTimestampManager;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.util.Collection;
import java.util.Date;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * Base class for business rule processing with access to the rule validation service.
 */
public abstract class AbstractRuleValidationServiceAwareImpl 
			extends AbstractRuleFlowAwareService {

	/**
	 * Process-name marker; AssociationRuleServiceImpl compares its process name against this to
	 * set the fromUI flag passed to validation and to the rule flow.
	 */
	public static final String UI = "UI";

	private RuleValidationService ruleValidationService = null;
	private PersonService personService = null;
	private PersonService cachedPersonService = null;
	private MergeRuleService mergeRuleService = null;
	private TriggerRouter eventRounterService = null;
	private TransactionTimestampManager timestampManager;

	protected AbstractRuleValidationServiceAwareImpl() {
		super();
	}
	
	/**
	 * A person flagged as just added is looked up with its identity traits as well as its entity
	 * key; any other person by entity key alone. A null person throws IllegalArgumentException.
	 */
	public Person getPristinePerson(Person currentPerson) throws ServiceException {
		Validate.notNull(currentPerson, "A person must not be null");
		
		if(currentPerson.isJustAdded()){
			return getCachedPersonService().getPerson(currentPerson.getPersonEntityKey(), currentPerson.getIdentityTraits());
		}else{
			return getCachedPersonService().getPerson(currentPerson.getPersonEntityKey());
		}
	}

	public RuleValidationService getRuleValidationService() {
		return ruleValidationService;
	}

	public void setRuleValidationService(
			RuleValidationService ruleValidationService) {
		this.ruleValidationService = ruleValidationService;
	}
	
	public PersonService getPersonService() {
		return personService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	/**
	 * Runs the parent checks first, then fails startup with IllegalArgumentException if any
	 * injected collaborator is missing.
	 */
	@Override
	// From InitializingBean
	public void afterPropertiesSet() throws Exception {

		super.afterPropertiesSet();

		Validate.notNull(ruleValidationService,
			"Rule validation service is required");
		
		Validate.notNull(mergeRuleService, "A merge rule service must not be null");
		
		Validate.notNull(personService, "A person service must not be null");
		Validate.notNull(cachedPersonService, "A cached person service must not be null");

		Validate.notNull(eventRounterService, "An event router service must not be null");
		
		Validate.notNull(timestampManager, "A Timestamp Manager service must not be null");
	}

	/**
	 * Wraps the timestamp's millisecond value in a new Date, so a caller changing the result does
	 * not touch the manager's own timestamp object.
	 */
	protected Date getTransactionDate() {
		return new Date(timestampManager.getTransactionTimestamp().getTime());
	}
	
	public MergeRuleService getMergeRuleService() {
		return mergeRuleService;
	}

	public void setMergeRuleService(MergeRuleService mergeRuleService) {
		this.mergeRuleService = mergeRuleService;
	}

	public TriggerRouter getEventRounterService() {
		return eventRounterService;
	}

	public void setEventRounterService(TriggerRouter eventRounterService) {
		this.eventRounterService = eventRounterService;
	}

	public PersonService getCachedPersonService() {
		return cachedPersonService;
	}

	public void setCachedPersonService(PersonService cachedPersonService) {
		this.cachedPersonService = cachedPersonService;
	}

	public TransactionTimestampManager getTimestampManager() {
		return timestampManager;
	}

	public void setTimestampManager(TransactionTimestampManager timestampManager) {
		this.timestampManager = timestampManager;
	}
	
	/**
	 * Find the element in the collection collection that matches the specified element
	 * based on the specified entity match rule.
	 * @param element Element whose match is to be found
	 * @param collection Collection to search for a match for the element
	 * @return The matching element of the collection or null if a match isn't found
	 */
	protected AbstractEntity findMatchingElement(
			AbstractEntity element, Collection collection) {
		// Relies on the merge rule service checked at startup; the matching rule itself lives in
		// its match rule service.
		return getMergeRuleService().getMatchRuleService().findMatchingElement(element, collection);
	}

	/**
	 * A ServiceException from the bean lookup is rethrown as Spring's unchecked
	 * NoSuchBeanDefinitionException whose message carries the requested name, so callers need not
	 * catch a checked exception.
	 */
	protected RuleParameters getRuleParameters(String ruleParameters) throws NoSuchBeanDefinitionException {
		try {
			return (RuleParameters)getComponent(ruleParameters, RuleParameters.class);
		}
		catch (ServiceException ex) {
			throw new NoSuchBeanDefinitionException("Failed to obtain rule parameters: " + ruleParameters);
		}
	}
}
