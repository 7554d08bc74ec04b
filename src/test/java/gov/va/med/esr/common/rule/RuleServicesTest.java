/*
 * Exercises the association, workload and validation rule services, with rule flows supplied by
 * the test. Each flow is an IlrRuleset cached under its flow name, and its run method calls the
 * input parameters the way rules would. Tear down removes every flow registered through flow,
 * along with trigger events cached during the test. Association tests save persons and flush the
 * Hibernate session; workload tests give the workload parameter a WorkflowService proxy that
 * records what is handed to it.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.lookup.AssociationType;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.esr.common.rule.parameter.WorkloadInputParameter;
import gov.va.med.esr.common.rule.service.AssociationRuleService;
import gov.va.med.esr.common.rule.service.RuleValidationService;
import gov.va.med.esr.service.AssociationService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.cache.MapCacheStrategy;
import gov.va.med.fw.cache.TriggerEventCacheManager;
import gov.va.med.fw.rule.RuleParameters;
import gov.va.med.fw.rule.RuleState;
import gov.va.med.fw.validation.ValidationServiceException;
import ilog.rules.engine.IlrRuleset;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/**
 * The rule services over the rule engine stand-in; where a test needs rules, it plays the rule set
 * (the engine's content) by calling the flow's input parameters as the rules would.
 */
public class RuleServicesTest extends AppTestCase {

	private MapCacheStrategy ruleSets;
	/**
	 * Names of flows cached by this test; tear down clears them so rule sets do not carry over
	 * into other tests.
	 */
	private List flows = new ArrayList();
	/**
	 * The first argument of every WorkflowService call other than getWorkItem, in call order.
	 */
	private List handedOver = new ArrayList();
	/**
	 * What the proxy's getWorkItem returns; null unless a test sets it.
	 */
	private WorkflowCase workItem;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		ruleSets = (MapCacheStrategy) applicationContext.getBean("ruleSetsCache");
	}

	protected void customTearDown() throws Exception {
		for (Iterator i = flows.iterator(); i.hasNext();)
			ruleSets.cacheItem(i.next(), null);
		((TriggerEventCacheManager) applicationContext.getBean("triggerEventCacheManager")).removeTriggerEvents();
	}

	private void flow(String name, IlrRuleset rules) {
		ruleSets.cacheItem(name, rules);
		flows.add(name);
	}

	private Object bean(String name) {
		return applicationContext.getBean(name);
	}

	private Association association(String type, String familyName, long updated) throws Exception {
		Association association = new Association();
		association.setType((AssociationType) ((LookupService) bean("lookupService")).getByCode(AssociationType.class, type));
		association.setRepresentativeName(new Name());
		association.getRepresentativeName().setFamilyName(familyName);
		association.setLastUpdateDate(new Date(updated));
		return association;
	}

	/**
	 * Saves through the person service, then flushes the current session so the person's rows are
	 * written before the services read them.
	 */
	private Person saved(Person person) throws Exception {
		Person saved = ((PersonService) bean("personService")).save(person);
		SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).flush();
		return saved;
	}

	public void testUpdateAssociationAddsItToThePersonOnFile() throws Exception {
		// The flow accepts the association type if one is on file, and otherwise adds a new
		// association.
		flow("processAssociation", new IlrRuleset() {
			protected void run(Map parameters) {
				AssociationInput input = (AssociationInput) parameters.get("associationInput");
				if (input.isAssociationOnFile())
					input.acceptAssociationTypeForTheVeteran();
				else
					input.addNewAssociation();
			}
		});
		Person onFile = saved(new Person());
		// A clone of the saved person carries the incoming association, and updateAssociation must
		// return the on-file person, not the clone.
		Person incoming = (Person) onFile.clone();
		Association nok = association("PNOK", "Smith", 0);
		nok.setPrimaryPhone("555-0100");
		nok.setAddress(new Address());
		nok.getAddress().setLine1("1 ELM ST");
		incoming.addAssociation(nok);
		assertSame(onFile, ((AssociationService) bean("associationService")).updateAssociation(incoming, nok));
		Session session = SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false);
		session.flush();
		// Flush and clear force the re-read to come from the database. This shows the association,
		// with its address and phone, was persisted, and that a phone change date was stamped.
		session.clear();
		Set associations = ((PersonService) bean("personService")).getPerson(onFile.getPersonEntityKey()).getAssociations();
		assertEquals(1, associations.size());
		Association held = (Association) associations.iterator().next();
		assertEquals("Smith", held.getRepresentativeName().getFamilyName());
		assertEquals("1 ELM ST", held.getAddress().getLine1());
		assertEquals("555-0100", held.getPrimaryPhone());
		assertNotNull(held.getPrimaryPhoneChangeDate());
	}

	public void testUnchangedAssociationKeepsItsLastUpdateDate() throws Exception {
		Person onFile = saved(new Person());
		Association held = association("PNOK", "Smith", 1000);
		held.setIdentifier(new BigDecimal(-1));
		onFile.addAssociation(held);
		Person incoming = (Person) onFile.clone();
		// Only a person-level field changes, and the association matches the held one, so its last
		// update date stays at 1000. Renaming the association afterwards counts as a change and
		// moves the date forward.
		incoming.setMothersMaidenName("Jones");
		Association same = (Association) incoming.getAssociations().iterator().next();
		AssociationService service = (AssociationService) bean("associationService");
		service.updateAssociation(incoming, same);
		assertEquals(1000, same.getLastUpdateDate().getTime());
		same.getRepresentativeName().setFamilyName("Smyth");
		service.updateAssociation(incoming, same);
		assertTrue(same.getLastUpdateDate().getTime() > 1000);
	}

	public void testValidationFailureStopsTheAssociationFlow() throws Exception {
		// The flow raises a rule exception, so manageAssociation must throw
		// ValidationServiceException with messages and the person must gain no association.
		flow("validateAssociation", new IlrRuleset() {
			protected void run(Map parameters) throws Exception {
				((RuleState) parameters.get("ruleState")).generateRuleException("ASSOCIATION_NAME_INVALID", "name");
			}
		});
		Person onFile = saved(new Person());
		try {
			((AssociationRuleService) bean("associationRuleService")).manageAssociation(association("EC", "Doe", 0), onFile);
			fail();
		} catch (ValidationServiceException e) {
			assertFalse(e.getValidationMessages().isEmpty());
		}
		assertTrue(onFile.getAssociations().isEmpty());
	}

	/**
	 * Incoming family names of "DELETEFLAG" mark deletions. The PNOK one, updated later than the
	 * held PNOK, removes it, while the EC one, with the same update date, leaves EC in place. The
	 * guardian, absent from the message, is removed as well, so only "Doe" remains.
	 */
	public void testMessageRemovesDeletedAndMissingGuardianAssociations() throws Exception {
		Person onFile = new Person();
		onFile.addAssociation(association("PNOK", "Smith", 1000));
		onFile.addAssociation(association("EC", "Doe", 1000));
		onFile.addAssociation(association("VA_GUARDIAN", "Roe", 1000));
		Set incoming = new HashSet();
		incoming.add(association("PNOK", "DELETEFLAG", 2000));
		incoming.add(association("EC", "DELETEFLAG", 1000));
		((AssociationRuleService) bean("associationRuleService")).processAssociations(incoming, onFile, null);
		assertEquals(1, onFile.getAssociations().size());
		assertEquals("Doe", ((Association) onFile.getAssociations().iterator().next()).getRepresentativeName().getFamilyName());
	}

	/**
	 * Takes the workload parameter from the event rule parameters and installs the recording proxy
	 * as its WorkflowService. Then initializes every rule parameter with PersonInputData built
	 * from the person passed twice.
	 */
	private WorkloadInputParameter workload(Person person) throws Exception {
		RuleParameters parameters = (RuleParameters) bean("eventRuleParameters");
		WorkloadInputParameter workload = (WorkloadInputParameter) parameters.getRuleParameter("workload");
		workload.setWorkflowService((WorkflowService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { WorkflowService.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getWorkItem"))
							return workItem;
						handedOver.add(args[0]);
						return null;
					}
				}));
		parameters.initializeRuleParmeters(new PersonInputData(person, person, null));
		return workload;
	}

	private Person person(long id) {
		Person person = new Person();
		// A set identifier gives the person an entity key for the case info to carry.
		person.setIdentifier(BigDecimal.valueOf(id));
		return person;
	}

	public void testInvalidZipCodeOpensADataQualityCase() throws Exception {
		Person person = person(7);
		// The expected case is a data quality application exception whose message names the second
		// zip, 99999.
		workload(person).createCaseIfZipCodeisInvalid("12345", "99999");
		WorkflowCaseInfo info = (WorkflowCaseInfo) handedOver.get(0);
		assertEquals(FunctionalGroup.DQ.getCode(), info.getGroupType().getCode());
		assertEquals(WkfCaseType.CODE_APPLICATION_EXCEPTION.getCode(), info.getCaseType().getCode());
		assertEquals("Update Reference Data Zip code 99999", info.getErrorMessage());
		assertEquals(person.getPersonEntityKey(), info.getPersonEntityKey());
	}

	public void testPurpleHeartCaseWithoutAssignmentGoesToTheContactUser() throws Exception {
		Person person = person(8);
		person.setPurpleHeart(new PurpleHeart());
		person.getPurpleHeart().setAssignedContactUser("las1");
		workItem = new WorkflowCase();
		// getWorkItem returns workItem, so the PH case is handed over exactly once and assigned to
		// the purple heart's contact user.
		workload(person).assignPHCaseToAssignedLas();
		assertEquals(Collections.singletonList(workItem), handedOver);
		assertEquals("las1", workItem.getAssignment().getAssignedTo());
	}

	public void testRuleRunCachesItsTriggerEventsStampedAndOnce() throws Exception {
		// The flow adds two equal eligibility trigger events per run, and the service runs twice.
		// The cache ends with one event stamped with the person's key, so equal events are kept
		// only once.
		flow("validatePurpleHeartDocument", new IlrRuleset() {
			protected void run(Map parameters) {
				for (int i = 0; i < 2; i++)
					((WorkloadInputParameter) parameters.get("workloadInput")).addTriggerEvent(new PersonTriggerEvent(
							CommonTrigger.DestinationType.MESSAGING, CommonTrigger.TargetType.VISTA,
							CommonTrigger.DispatchType.NOTIFY, PersonTrigger.DataType.ELIGIBILITY));
			}
		});
		Person person = person(9);
		for (int run = 0; run < 2; run++)
			((RuleValidationService) bean("ruleValidationService")).validatePurpleHeartDocument(null, person, true);
		Set cached = ((TriggerEventCacheManager) bean("triggerEventCacheManager")).getTriggerEvents();
		assertEquals(1, cached.size());
		assertEquals(person.getPersonEntityKey(), ((PersonTriggerEvent) cached.iterator().next()).getPersonId());
	}
}
