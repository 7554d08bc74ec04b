package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The handbook service methods the mailing-response jobs rest on, on committed rows.
 */
public class HandBookServiceImplTest extends AppTestCase {

	private HandBookService service;

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	protected void customSetUp() throws Exception {
		super.customSetUp();
		service = (HandBookService) applicationContext.getBean("handBookService");
	}

	private Person person(boolean deceased) throws Exception {
		Person person = new Person();
		if (deceased)
			person.setDeathRecord(new DeathRecord());
		return ((PersonService) applicationContext.getBean("personService")).save(person);
	}

	public void testQueuedHandbookIsVerifiedByItsReceiptAndTakesTheMailedStatus() throws Exception {
		customSetUp();
		Person person = person(false), other = person(false);
		String vpid = person.getVPIDEntityKey().getVPID(), icn = service.getICNChecksumForVpid(vpid);
		ComLetterTemplateType template = (ComLetterTemplateType) ((LookupService) applicationContext.getBean("lookupService")).getByCode(
				ComLetterTemplateType.class, "290");
		service.requestHandBookMail(new BigDecimal(person.getPersonEntityKey().getKeyValueAsString()), template, "by phone", null, null);
		String uid = ((HandBookMailQueue) service.getHandbookInformation(person.getPersonEntityKey().getKeyValueAsString()).get(0))
				.getEntityKey().getKeyValueAsString();

		HandBookMailQueue entry = service.findHandBookByIdentifier(uid);
		assertTrue(service.verifyDocumentReceipt(vpid, uid));
		assertFalse(service.verifyDocumentReceipt(other.getVPIDEntityKey().getVPID(), uid));
		assertTrue(service.findAnyHandbookSentOrMailedForPersonId(icn).isEmpty());

		Date mailed = new Date(1700000000000L);
		entry.getHandBookMailStatus().setSentToUPSDate(mailed);
		service.saveHandbookMailStatus(entry, ((LookupService) applicationContext.getBean("lookupService"))
				.getHandBookMailingStatusTypeByCode(HandBookMailStatusType.MAILED_BY_CMS.getCode()));
		HandBookMailQueue read = service.findHandBookByIdentifier(uid);
		assertEquals("MAILED_BY_CMS", read.getHandBookMailStatus().getStatusType().getCode());
		assertEquals(mailed.getTime(), read.getHandBookMailStatus().getSentToUPSDate().getTime());
		assertEquals(1, service.findAnyHandbookSentOrMailedForPersonId(icn).size());
	}

	public void testIdentifierThatIsNoNumberIsAnErrorAndAnUnknownOneFindsNothing() throws Exception {
		customSetUp();
		assertNull(service.findHandBookByIdentifier("987654321"));
		try {
			service.findHandBookByIdentifier("H400H-1");
			fail();
		} catch (ServiceException expected) {
		}
	}

	public void testDeceasedPersonWithoutAddressGetsNoHandbook() throws Exception {
		customSetUp();
		Person dead = person(true);
		assertEquals(2, service.requestHandBook(service.getICNChecksumForVpid(dead.getVPIDEntityKey().getVPID()), null).size());
		assertTrue(service.getHandbookInformation(dead.getPersonEntityKey().getKeyValueAsString()).isEmpty());
	}
}
