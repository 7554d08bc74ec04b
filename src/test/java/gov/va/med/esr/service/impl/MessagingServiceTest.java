/*
 * Tests the messaging service's VOA handling. In the success path a verified person with an
 * assigned facility is saved and committed, an application for the same SSN is forwarded, and
 * processing is polled until it leaves in-progress. The person is then checked for merged data, an
 * unchanged facility assignment and a logged, acknowledged submission. Two further tests drive
 * processVOA and postProcessVOASubmission into the exceptions their callers handle.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.lookup.SourceDesignation;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.VOAApplicationStatus;
import gov.va.med.esr.common.model.lookup.VOAFormType;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.VOAApplicationService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.service.ServiceException;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * The messaging service: the VOA success path and the error branches its callers handle.
 */
public class MessagingServiceTest extends AppTestCase {

	private LookupService lookups() {
		return (LookupService) applicationContext.getBean("lookupService");
	}

	private PersonService persons() {
		return (PersonService) applicationContext.getBean("personService");
	}

	private MessagingService messaging() {
		return (MessagingService) applicationContext.getBean("messagingService");
	}

	/**
	 * Builds an unsaved person whose only SSN is active and is also the SSN in its identity
	 * traits.
	 */
	private Person applicant(String ssnText) throws Exception {
		Person person = new Person();
		SSN ssn = new SSN();
		ssn.setSsnText(ssnText);
		ssn.setType((SSNType) lookups().getByCode(SSNType.class, SSNType.CODE_ACTIVE));
		person.addSsn(ssn);
		person.setIdentityTraits(new PersonIdentityTraits());
		person.getIdentityTraits().setSsn(ssn);
		return person;
	}

	public void testEnrolledVeteransApplicationIsProcessedAndUpdatesThePerson() throws Exception {
		// A leading digit plus the remainder of nanoTime gives an SSN text unlikely to match rows
		// left by earlier runs.
		String ssn = "4" + System.nanoTime() % 100000000;
		Person onFile = applicant(ssn);
		onFile.setVOAIndicator(new Character('2'));
		onFile.setEnrollmentDetermination(new EnrollmentDetermination());
		onFile.getEnrollmentDetermination().setEnrollmentStatus((EnrollmentStatus) lookups().getByCode(EnrollmentStatus.class, EnrollmentStatus.CODE_VERIFIED));
		// This facility is given the PA designation and the epoch as its assignment date, so later
		// assertions can tell it was kept rather than replaced by the incoming facility for the
		// same station.
		PreferredFacility assigned = new PreferredFacility();
		assigned.setFacility(lookups().getVaFacilityByStationNumber(VAFacility.CODE_MHV.getCode()));
		assigned.setSourceDesignation((SourceDesignation) lookups().getByCode(SourceDesignation.class, "PA"));
		assigned.setAssignmentDate(new Date(0));
		onFile.addPreferredFacility(assigned);
		// The saved person gets an ESR correlation, which the end of the test expects to find
		// still present.
		persons().addESRCorrelation(persons().save(onFile));
		VOAApplicationService voa = (VOAApplicationService) applicationContext.getBean("voaApplicationService");
		VOAApplication app = new VOAApplication();
		app.setSsn(ssn);
		app.setFormType((VOAFormType) lookups().getByCode(VOAFormType.class, VOAFormType.VOA_FORM_1010EZR));
		voa.save(app);
		// Committing makes the person and the application visible to the forwarding, which runs on
		// its own and reads committed data.
		setComplete();
		endTransaction();
		Person incoming = applicant(ssn);
		incoming.setAppointmentRequestResponse(Boolean.TRUE);
		Name name = new Name();
		name.setType((NameType) lookups().getByCode(NameType.class, "L"));
		// The names are set through reflection on internalNames, with a set holding one name of
		// type L.
		Field names = Person.class.getDeclaredField("internalNames");
		names.setAccessible(true);
		names.set(incoming, new HashSet(Collections.singleton(name)));
		Email email = new Email();
		email.setAddress("vet@example.org");
		incoming.addEmail(email);
		PreferredFacility facility = new PreferredFacility();
		facility.setFacility(lookups().getVaFacilityByStationNumber(VAFacility.CODE_MHV.getCode()));
		incoming.addPreferredFacility(facility);
		// Forwarding hands the application to asynchronous processing, so the status is polled
		// below instead of read at once.
		voa.forwardVOAApplication(app.getIdentifier(), incoming);
		String status = null;
		// Polls up to 100 times, 100 ms apart, each time in a fresh transaction so the latest
		// committed status is read. A null or in-progress status keeps the loop going, so the
		// first final status ends it.
		for (int i = 0; i < 100 && status == null; i++, Thread.sleep(100)) {
			startNewTransaction();
			VOAApplicationStatus s = voa.findVoaApplicationByApplicationId(app.getIdentifier()).getApplicationStatus();
			status = s == null || VOAApplicationStatus.FORM_PROCESSING_IN_PROGRESS.getCode().equals(s.getCode()) ? null : s.getCode();
			endTransaction();
		}
		assertEquals(VOAApplicationStatus.FORM_PROCESSED_SUCCESSFUL.getCode(), status);
		startNewTransaction();
		// A fresh transaction is needed because the loop closed its last one.
		Person person = persons().getPerson(onFile.getPersonEntityKey());
		assertEquals(Boolean.TRUE, person.getAppointmentRequestResponse());
		assertEquals("vet@example.org", ((Email) person.getEmails().iterator().next()).getAddress());
		// A single facility remains with its original designation and date, so the incoming
		// facility for the same station was merged into it, not added.
		assertEquals(1, person.getPreferredFacilities().size());
		PreferredFacility kept = (PreferredFacility) person.getPreferredFacilities().iterator().next();
		assertEquals("PA", kept.getSourceDesignation().getCode());
		assertEquals(0, kept.getAssignmentDate().getTime());
		// The enrollment status stays VERIFIED after processing.
		assertEquals(EnrollmentStatus.CODE_VERIFIED.getCode(), person.getEnrollmentDetermination().getEnrollmentStatus().getCode());
		assertNotNull(persons().getESRCorrelation(person.getVPIDEntityKey()));
		// The first message log entry for the person is the VOA submission, acknowledged with AA.
		MessageLogEntry submission = (MessageLogEntry) ((MessageLogEntryDAO) applicationContext.getBean("messageLogEntryDAO")).find(person).get(0);
		assertEquals(MessagingService.VOA_SUBMISSION, submission.getType().getCode());
		assertEquals("AA", submission.getAckType());
	}

	public void testRelatedRecordThatCannotBeAddedIsReportedAsProxyFailure() throws Exception {
		Person incoming = applicant("3" + System.nanoTime() % 100000000);
		// The incoming person takes the identifier of a different saved person with another SSN,
		// plus a VPID text. Adding the proxy preferred facility then fails, and processVOA raises
		// AddProxyPreferredFacilityException.
		incoming.setIdentifier((BigDecimal) persons().save(applicant("2" + System.nanoTime() % 100000000)).getEntityKey().getKeyValue());
		incoming.setVPIDValue("1999999999V999999");
		PreferredFacility facility = new PreferredFacility();
		facility.setFacility(lookups().getVaFacilityByStationNumber(VAFacility.CODE_MHV.getCode()));
		incoming.addPreferredFacility(facility);
		try {
			messaging().processVOA(incoming, null, null, true, new ArrayList());
			fail();
		} catch (AddProxyPreferredFacilityException expected) {
		}
	}

	public void testPostProcessingAnUnknownSubmissionFails() throws Exception {
		try {
			// A freshly generated control identifier has no submission logged against it, so
			// post-processing fails with a message starting with No VOA submission.
			messaging().postProcessVOASubmission(applicant("1"), messaging().generateControlIdentifier(), (List) null);
			fail();
		} catch (ServiceException expected) {
			assertTrue(expected.getMessage().startsWith("No VOA submission"));
		}
	}
}
