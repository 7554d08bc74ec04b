/*
 * Every test starts with incoming. It runs customSetUp, builds a CLEAR import record with the
 * helpers of CampLejeuneImportProcessTest, saves a matching person, and asks the service for the
 * person matched with the record. processCLEARData then returns a three-element array whose last
 * element is the error reason that the test has set on the HEC facility. Trigger events stored in
 * the triggerEventCacheManager show whether processing saved the person.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.CampLejeuneImportData;
import gov.va.med.esr.common.batchprocess.CampLejeuneImportProcessTest;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.Eligibility;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.CampLejeuneService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.cache.TriggerEventCacheManager;

import java.util.Arrays;
import java.util.Collections;

/** The Camp Lejeune service through its bean, in the test's transaction. */
public class CampLejeuneServiceTest extends AppTestCase {

	/**
	 * incoming sets record and onFile afresh, and the assertions compare against them.
	 */
	private CampLejeuneImportData record;
	private Person onFile;

	private Person incoming() throws Exception {
		customSetUp();
		// The third value is 100000000 plus the nanoTime remainder modulo 800000000, so it always
		// has nine digits. A remainder of 5, for example, gives 100000005.
		record = CampLejeuneImportProcessTest.record("Ann", "Clear", String.valueOf(100000000L + System.nanoTime() % 800000000L));
		record.setEligible("N");
		record.setRegistrationDate("20240105");
		onFile = CampLejeuneImportProcessTest.savedPerson(applicationContext, record);
		return service().findPersonWithCLEARData(record);
	}

	private CampLejeuneService service() {
		return (CampLejeuneService) applicationContext.getBean("campLejeuneService");
	}

	public void testFoundPersonCarriesTheRecordAndTheRuleOutcomeIsReported() throws Exception {
		Person incoming = incoming();
		// Saving the person must have written its short VPID into the record as the ICN. The
		// service returns a separate object for the same entity key, carrying eligibility "N" and
		// the registration date taken from the record.
		assertEquals(onFile.getVPIDEntityKey().getShortVPID(), record.getIcn());
		assertEquals(onFile.getEntityKey(), incoming.getEntityKey());
		assertNotSame(onFile, incoming);
		assertEquals("N", incoming.getCampLejeuneVerification().getSpecialFactorIndicator().getCode());
		assertEquals(new ImpreciseDate("20240105"), incoming.getCampLejeuneVerification().getRegistrationDate());
		// the rules leave their outcome on the sending facility, as read in this transaction
		String reason = "ES data on file does not support CL eligibility.";
		((LookupService) applicationContext.getBean("lookupService")).getVaFacilityByCode("HEC").setErrorReason(reason);
		// The first two elements are empty strings, and the third is the reason set on HEC.
		assertEquals(Arrays.asList("", "", reason), Arrays.asList(service().processCLEARData(incoming)));
	}

	public void testClearIneligibilityRemovesTheCampLejeuneEligibility() throws Exception {
		Person incoming = incoming();
		LookupService lookups = (LookupService) applicationContext.getBean("lookupService");
		Person person = ((PersonService) applicationContext.getBean("personService")).getPerson(onFile.getPersonEntityKey());
		person.setEnrollmentDetermination(new EnrollmentDetermination());
		Eligibility cl = new Eligibility();
		cl.setType((EligibilityType) lookups.getByCode(EligibilityType.class, "CL"));
		person.getEnrollmentDetermination().addOtherEligibility(cl);
		String reason = "ES CL eligibility updated with CLEAR ineligibility.";
		lookups.getVaFacilityByCode("HEC").setErrorReason(reason);
		// Storing an event beforehand lets the test see whether processing keeps or drops the
		// pending events.
		pendingEvents().storeTriggerEvents(Collections.singleton("pending"));
		assertEquals(reason, service().processCLEARData(incoming)[2]);
		assertTrue(person.getEnrollmentDetermination().getOtherEligibilities().isEmpty());
		// the person changed: it is saved and the pending trigger events stay
		assertEquals(Collections.singleton("pending"), pendingEvents().getTriggerEvents());
		// Removing the events ensures they do not remain in the cache bean after this test.
		pendingEvents().removeTriggerEvents();
	}

	public void testUnchangedPersonDropsThePendingTriggerEvents() throws Exception {
		Person incoming = incoming();
		pendingEvents().storeTriggerEvents(Collections.singleton("pending"));
		service().processCLEARData(incoming);
		// When there is no change to save, processing leaves no pending trigger events, so
		// getTriggerEvents returns null.
		assertNull(pendingEvents().getTriggerEvents());
	}

	private TriggerEventCacheManager pendingEvents() {
		return (TriggerEventCacheManager) applicationContext.getBean("triggerEventCacheManager");
	}
}
