/*
 * Drives VOA applications through the asynchronous processing route and checks what they leave
 * behind: persons added, attachments stored, workflow cases opened, forms parked as pending and
 * resubmitted, and bulletins mailed. Each test builds its data and commits it with setComplete and
 * endTransaction so background processing can see it. It then forwards or triggers, and polls in
 * fresh transactions until a status or result appears. submit and waitFor share this order and
 * leave the caller inside the transaction waitFor opened. Work-item counts taken before and after
 * a step measure the cases that step created.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.CommsBulletin;
import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.AuthenticationLevel;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.MaritalStatus;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.VOAApplicationStatus;
import gov.va.med.esr.common.model.lookup.VOAFormType;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.esr.common.persistent.comms.CommsEmailBulletinDAO;
import gov.va.med.esr.common.persistent.workflow.WorkflowDAO;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.VOAApplicationService;
import gov.va.med.esr.service.VOASearchCriteria;
import gov.va.med.esr.service.VOASearchResultBean;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.esr.service.trigger.BulletinTriggerEvent;
import gov.va.med.esr.service.trigger.MessageCaseTriggerEvent;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.service.trigger.TriggerRouter;
import gov.va.med.ps.model.PatientIdentifier;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.springframework.mail.SimpleMailMessage;

import stubs.mail.MailOutbox;

/**
 * VOA applications through the trigger route and new-message cases.
 */
public class VOAApplicationServiceTest extends AppTestCase {

	private Object bean(String name) {
		return applicationContext.getBean(name);
	}

	private VOAApplicationService voa() {
		return (VOAApplicationService) bean("voaApplicationService");
	}

	private PersonService persons() {
		return (PersonService) bean("personService");
	}

	private WorkflowService workflow() {
		return (WorkflowService) bean("workflowService");
	}

	/**
	 * Builds an unsaved person whose only identity trait is one active SSN, set both on the person
	 * and on its identity traits.
	 */
	private Person applicant(String ssnText) throws Exception {
		Person person = new Person();
		SSN ssn = new SSN();
		ssn.setSsnText(ssnText);
		ssn.setType((SSNType) ((LookupService) bean("lookupService")).getByCode(SSNType.class, SSNType.CODE_ACTIVE));
		person.addSsn(ssn);
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setSsn(ssn);
		person.setIdentityTraits(traits);
		return person;
	}

	/** Saves the application, commits, forwards it and waits until processing leaves a status. */
	private BigDecimal submit(String ssn, Person incoming) throws Exception {
		// Submits a new 1010EZ application for the SSN.
		return submit(application(ssn), incoming);
	}

	/**
	 * Builds an unsaved 1010EZ application for the SSN with one empty attachment, set by
	 * reflection on internalFileAttachments, so attachment lookups after processing find exactly
	 * one.
	 */
	private VOAApplication application(String ssn) throws Exception {
		VOAApplication app = new VOAApplication();
		app.setSsn(ssn);
		app.setFormType((VOAFormType) ((LookupService) bean("lookupService")).getByCode(VOAFormType.class, VOAFormType.VOA_FORM_1010EZ));
		Field f = VOAApplication.class.getDeclaredField("internalFileAttachments");
		f.setAccessible(true);
		f.set(app, new HashSet(Collections.singleton(new VoaFileAttachment())));
		return app;
	}

	private BigDecimal submit(VOAApplication app, Person incoming) throws Exception {
		voa().save(app);
		// The identifier is read before endTransaction, and forwarding comes only after the
		// commit, so processing can load the saved row.
		BigDecimal id = app.getIdentifier();
		setComplete();
		endTransaction();
		voa().forwardVOAApplication(id, incoming);
		// Passing null accepts any first status, which includes in-progress.
		waitFor(id, null);
		return id;
	}

	/** @return the status code once it is set and differs from the given one */
	private String waitFor(BigDecimal id, String previous) throws Exception {
		// Up to 100 polls 100 ms apart. On success it returns without ending the transaction it
		// started, so the caller carries on inside it; on a miss that transaction is closed before
		// the pause.
		for (int i = 0; i < 100; i++) {
			startNewTransaction();
			VOAApplicationStatus status = voa().findVoaApplicationByApplicationId(id).getApplicationStatus();
			if (status != null && !status.getCode().equals(previous))
				return status.getCode();
			endTransaction();
			Thread.sleep(100);
		}
		// After about ten seconds without a new status the test fails; the return after it is
		// never reached.
		fail("application " + id + " not processed");
		return null;
	}

	public void testAnonymousApplicationIsRoutedAndAddsThePerson() throws Exception {
		String ssn = "6" + System.nanoTime() % 100000000;
		Person applicant = applicant(ssn);
		// married during the income year, the last calendar year
		applicant.setMaritalStatus((MaritalStatus) ((LookupService) bean("lookupService")).getByCode(MaritalStatus.class, MaritalStatus.CODE_MARRIED.getCode()));
		// The income year is the year before the current one, so a run in year Y uses Y-1, and the
		// marriage on 6/15 of that year falls inside it.
		Integer incomeYear = new Integer(Calendar.getInstance().get(Calendar.YEAR) - 1);
		Spouse spouse = new Spouse();
		spouse.setMarriageDate(new ImpreciseDate("6/15/" + incomeYear));
		FinancialStatement statement = new FinancialStatement(applicant, incomeYear);
		statement.addSpouseFinancials(new SpouseFinancials(spouse));
		Field statements = Person.class.getDeclaredField("internalFinancialStatements");
		statements.setAccessible(true);
		// The statements map is set by reflection and keyed by income year, so
		// getFinancialStatement(incomeYear) finds the statement after processing.
		statements.set(applicant, new HashMap(Collections.singletonMap(incomeYear, statement)));
		BigDecimal id = submit(ssn, applicant);
		VOAApplication app = voa().findVoaApplicationByApplicationId(id);
		// submit waits only for the first status, so this confirms processing had moved past
		// in-progress.
		assertFalse(VOAApplicationStatus.FORM_PROCESSING_IN_PROGRESS.getCode().equals(app.getApplicationStatus().getCode()));
		Person person = persons().getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(app.getPersonId()));
		assertEquals(new Character('2'), person.getVOAIndicator());
		assertEquals(ssn, person.getIdentityTraits().getSsn().getSsnText());
		// The marriage inside the income year is stored as married last calendar year on that
		// statement.
		assertEquals(Boolean.TRUE, person.getFinancialStatement(incomeYear).getMarriedLastCalendarYear());
		assertNotNull(persons().getESRCorrelation(person.getVPIDEntityKey()));
		assertEquals(1, voa().findVoaAttachmentByPersonId(app.getPersonId()).size());
		assertEquals(1, voa().findVoaAttachmentByApplicationId(id).size());
		// Processing this application leaves two open workflow cases for the new person.
		assertEquals(2, workflow().getOpenCasesCount(person.getPersonEntityKey()));
		// The count is taken inside the transaction waitFor left open, which is then ended before
		// resubmitting.
		int cases = cases();
		endTransaction();
		voa().resubmitVoaApplication(app);
		// waitFor skips the FORM_RESUBMITTED status and returns the next one, which must be
		// pending.
		assertEquals(VOAApplicationStatus.FORM_PROCESSING_PENDING.getCode(), waitFor(id, VOAApplicationStatus.FORM_RESUBMITTED.getCode()));
		assertNotNull(voa().findVoaApplicationByApplicationId(id).getVOAResubmissionData().getApplicationData());
		// The resubmission adds two work items to the total.
		assertEquals(cases + 2, cases());
	}

	/**
	 * Counts all work items with empty criteria, so the tests compare the counts before and after
	 * a step rather than absolute values.
	 */
	private int cases() throws Exception {
		return ((WorkflowDAO) bean("workflowDAO")).getWorkItemsCount(new WorkflowSearchCriteria());
	}

	public void testPendingEditParksTheFormAndResubmitReadsItBack() throws Exception {
		String ssn = "7" + System.nanoTime() % 100000000;
		Person onFile = persons().save(applicant(ssn));
		PSDelegateService index = (PSDelegateService) bean("psDelegateService");
		// The person on file gets one more correlation in the index before the application is
		// submitted, and processing then parks the form as pending instead of completing it.
		PersonIdentityTraits traits = index.getIdentityTraits(onFile.getVPIDEntityKey());
		traits.getAllCorrelations().add(new PatientIdentifier("1", "200ESR", "PCE"));
		index.updateIdentityTraits(traits);
		int cases = cases();
		BigDecimal id = submit(ssn, applicant(ssn));
		VOAApplication app = voa().findVoaApplicationByApplicationId(id);
		assertEquals(VOAApplicationStatus.FORM_PROCESSING_PENDING.getCode(), app.getApplicationStatus().getCode());
		// The parked data contains the SSN text, and not at its very start.
		assertTrue(app.getVOAResubmissionData().getApplicationData().indexOf(ssn) > 0);
		// Parking the form opens exactly one case.
		assertEquals(cases + 1, cases());
		VOASearchCriteria criteria = new VOASearchCriteria();
		criteria.setSearchAction("actionPage");
		// The newly parked application is the last entry of the pending search.
		List pending = voa().searchPendingSubmissions(criteria);
		assertEquals(id, ((VOASearchResultBean) pending.get(pending.size() - 1)).getApplicationId());

		// Ends the transaction waitFor left open before the resubmission starts its own
		// processing.
		endTransaction();
		voa().resubmitVoaApplication(app);
		assertEquals(VOAApplicationStatus.FORM_PROCESSING_PENDING.getCode(), waitFor(id, VOAApplicationStatus.FORM_RESUBMITTED.getCode()));
		assertNotNull(voa().findVoaApplicationByApplicationId(id).getVOAResubmissionData().getApplicationData());
		// Resubmission parks the form again and opens one more case, two in total over the
		// starting count.
		assertEquals(cases + 2, cases());
	}

	public void testNewMessageCaseEventCreatesTheCase() throws Exception {
		Person person = persons().save(applicant("8" + System.nanoTime() % 100000000));
		WorkflowCaseInfo info = new WorkflowCaseInfo();
		info.setPersonEntityKey(person.getPersonEntityKey());
		LookupService lookups = (LookupService) bean("lookupService");
		info.setGroupType((FunctionalGroup) lookups.getByCode(FunctionalGroup.class, FunctionalGroup.EE));
		info.setCaseType((WkfCaseType) lookups.getByCode(WkfCaseType.class, WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION));
		// Committing makes the saved person visible to the trigger, which is processed
		// asynchronously.
		setComplete();
		endTransaction();
		((TriggerRouter) bean("triggerRouter")).processTriggerEvent(new MessageCaseTriggerEvent(info));
		// Polls the open-case count for up to about ten seconds outside a transaction, then opens
		// one for the final assertion.
		for (int i = 0; i < 100 && workflow().getOpenCasesCount(person.getPersonEntityKey()) == 0; i++)
			Thread.sleep(100);
		startNewTransaction();
		assertEquals(1, workflow().getOpenCasesCount(person.getPersonEntityKey()));
	}

	/**
	 * Stores a bulletin template named after the trigger data type, with subject VOA and one
	 * recipient. The ${...} placeholders in its text are filled from the event's fields.
	 */
	private void bulletin(BulletinTrigger.DataType type, String text) throws Exception {
		CommsBulletin bulletin = new CommsBulletin();
		bulletin.setCommsBulletinName(type.getName());
		bulletin.setCommsBulletinText(text);
		bulletin.setSubject("VOA");
		bulletin.setRecipient("hec@localhost");
		((CommsEmailBulletinDAO) bean("commsEmailBulletinDAO")).insert(bulletin);
	}

	public void testLevel2ApplicationNotFoundIsParkedAndReported() throws Exception {
		// The template text is only the application id placeholder, so the mail text must equal
		// the id.
		bulletin(BulletinTrigger.DataType.Person_Not_Found_for_Veteran_submitted_in_VOA_WORKFLOW, "${VOA_ENROLLMENT_APP_ID}");
		MailOutbox outbox = (MailOutbox) bean("mailSender");
		// Messages already in the outbox are counted first, so the index sent below points at the
		// first message this test causes.
		int sent = outbox.getSentMessages().size();
		VOAApplication app = application("5" + System.nanoTime() % 100000000);
		app.setAuthenticationLevel((AuthenticationLevel) ((LookupService) bean("lookupService")).getByCode(AuthenticationLevel.class, "DSLOGON2"));
		// A level-2 application whose qualified id finds no person stays pending and causes the
		// bulletin to be mailed.
		app.setFullQualifiedId("1000999999V999999^NI^200M^USVHA");
		BigDecimal id = submit(app, applicant(app.getSsn()));
		assertEquals(VOAApplicationStatus.FORM_PROCESSING_PENDING.getCode(), voa().findVoaApplicationByApplicationId(id).getApplicationStatus().getCode());
		SimpleMailMessage mail = (SimpleMailMessage) outbox.getSentMessages().get(sent);
		// The expected subject is the template's VOA followed by the form type of this 1010EZ
		// application.
		assertEquals("VOA 1010EZ", mail.getSubject());
		assertEquals(id.toString(), mail.getText());
	}

	public void testLevel2ApplicationOfAPersonOnlyInTheIndexKeepsItFindable() throws Exception {
		String ssn = "4" + System.nanoTime() % 100000000;
		LookupService lookups = (LookupService) bean("lookupService");
		PersonIdentityTraits traits = applicant(ssn).getIdentityTraits();
		Name name = new Name();
		name.setType((NameType) lookups.getByCode(NameType.class, NameType.LEGAL_NAME.getCode()));
		name.setGivenName("QUENTIN");
		name.setFamilyName("INDEXONLY");
		traits.addName(name);
		// Registers the traits, including a legal name, only in the index, which returns their
		// VPID; no person row exists for it yet.
		VPIDEntityKey vpid = ((PSDelegateService) bean("psDelegateService")).updateIdentityTraits(traits);
		VOAApplication app = application(ssn);
		app.setAuthenticationLevel((AuthenticationLevel) lookups.getByCode(AuthenticationLevel.class, "DSLOGON2"));
		// The application's qualified id carries the short form of that VPID.
		app.setFullQualifiedId(vpid.getShortVPID() + "^NI^200M^USVHA");
		Person incoming = applicant(ssn);
		PreferredFacility facility = new PreferredFacility();
		facility.setFacility(lookups.getVaFacilityByStationNumber(VAFacility.CODE_MHV.getCode()));
		incoming.addPreferredFacility(facility);
		submit(app, incoming);
		// With the VPID cleared, a search by the remaining traits finds the person under the same
		// VPID, so processing kept the person findable.
		traits.setVpid(null);
		assertEquals(vpid, persons().find(traits).getVPIDEntityKey());
	}

	public void testBulletinEventIsMailedToItsRecipientsAMissingValueEmpty() throws Exception {
		// The template has two placeholders; NAME gets a null value, and the expected text shows
		// it renders as empty.
		bulletin(BulletinTrigger.DataType.Person_Not_Found_for_Veteran_submitted_in_VOA, "Not found: ${FULLY_QUALIFIED_ID}${NAME}");
		setComplete();
		endTransaction();
		MailOutbox outbox = (MailOutbox) bean("mailSender");
		BulletinTriggerEvent event = new BulletinTriggerEvent(BulletinTrigger.DataType.Person_Not_Found_for_Veteran_submitted_in_VOA);
		event.addField("FULLY_QUALIFIED_ID", "1^NI^200M^USVHA");
		event.addField("NAME", null);
		((TriggerRouter) bean("triggerRouter")).processTriggerEvent(event);
		SimpleMailMessage mail = null;
		// Scans the whole outbox on each pass, up to about ten seconds, for the message with the
		// expected text, since other messages may also be present.
		for (int i = 0; i < 100 && mail == null; i++, Thread.sleep(100))
			for (int m = 0; m < outbox.getSentMessages().size(); m++)
				if ("Not found: 1^NI^200M^USVHA".equals(((SimpleMailMessage) outbox.getSentMessages().get(m)).getText()))
					mail = (SimpleMailMessage) outbox.getSentMessages().get(m);
		startNewTransaction();
		// The recipient is the one stored on the bulletin template.
		assertEquals("hec@localhost", mail.getTo()[0]);
	}
}
