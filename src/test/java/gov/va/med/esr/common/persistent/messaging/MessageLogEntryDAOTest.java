/*
 * Logs HL7 message entries, all for one person, facility and "AW" status, with transmission times
 * counted back in hours from now. The tests then query the log DAO by id, control id, person,
 * eligibility status and acknowledgement, by paged criteria with a record limit, and for
 * retransmission candidates. customSetUp must run first, because the log helper uses the status,
 * site and message types it prepares.
 */
package gov.va.med.esr.common.persistent.messaging;

import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.MaxRecordsExceededException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The HL7 message log.
 */
public class MessageLogEntryDAOTest extends AppTestCase {

	/**
	 * One hour in milliseconds.
	 */
	private static final long HOUR = 3600000L;
	/**
	 * Person id shared by every logged entry.
	 */
	private static final BigDecimal PERSON = new BigDecimal(71);

	private MessageLogEntryDAO dao;
	private MessageStatus sent;
	private VAFacility site;
	private MessageType egt;
	private MessageType address;

	/**
	 * Saves a new "AW" status and looks up the seeded "HEC" facility. The facility's station
	 * number is set to "742", which the site and inbound checks expect.
	 */
	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (MessageLogEntryDAO) applicationContext.getBean("messageLogEntryDAO");
		sent = new MessageStatus();
		sent.setCode("AW");
		sent.setName("Awaiting ack");
		dao.saveObject(sent);
		LookupsDAO lookups = (LookupsDAO) applicationContext.getBean("lookupsDAO");
		site = (VAFacility) lookups.getByCode(VAFacility.class, "HEC");
		site.setStationNumber("742");
		egt = (MessageType) lookups.getByCode(MessageType.class, MessageType.CODE_MFNZEG_TO_SITE.getCode());
		address = (MessageType) lookups.getByCode(MessageType.class, MessageType.CODE_COM_ADDRESS_UPDATE.getCode());
	}

	/**
	 * The batch control id is "B" followed by the control id. The transmission time is now minus
	 * hoursAgo hours.
	 */
	private MessageLogEntry log(String controlId, MessageType type, long hoursAgo, Integer retransmissions) throws Exception {
		MessageLogEntry entry = new MessageLogEntry();
		entry.setControlIdentifier(controlId);
		entry.setBatchControlIdentifier("B" + controlId);
		entry.setType(type);
		entry.setStatus(sent);
		entry.setVaFacility(site);
		entry.setPersonId(PERSON);
		entry.setTransmissionDate(new Date(System.currentTimeMillis() - hoursAgo * HOUR));
		entry.setRetransmissionCount(retransmissions);
		dao.saveObject(entry);
		return entry;
	}

	public void testEntriesByIdControlIdsPersonAndStatus() throws Exception {
		MessageLogEntry older = log("C1", address, 5, null);
		MessageLogEntry newer = log("C2", address, 1, null);
		// These values are set on entries that were already saved.
		newer.setSiteReceivedEligibilityStatus("V");
		newer.setAckType("AA");
		older.setAckType("AA");
		VOAApplication application = new VOAApplication();
		application.setFullQualifiedId("C1");
		dao.saveObject(application);
		Person person = new Person();
		// The person is not saved. It only carries the shared id for person-based queries.
		person.setIdentifier(PERSON);

		assertSame(older, dao.getById(older.getIdentifier()));
		MessageLogEntryLite lite = dao.getMessageLogEntryLiteById(newer.getIdentifier());
		assertEquals("C2", lite.getControlIdentifier());
		assertSame(newer, dao.getByControlId("C2"));
		assertSame(older, dao.getByBatchControlId("BC1"));
		// An unknown control id gives null.
		assertNull(dao.getByControlId("C3"));
		assertEquals(2, dao.find(person).size());
		assertSame(newer, dao.findByReceivedEligiblityStatus(person, "V"));
		assertEquals("742", dao.findSiteLastTransmittedMsg(person.getEntityKey()));
		assertTrue(dao.hasProcessedInboundMessage("C1", "742"));
		// The check needs both the control id and the station number. "500" is not the site's
		// station number.
		assertFalse(dao.hasProcessedInboundMessage("C1", "500"));
		// Both entries have ack "AA", but one entry is expected. Only C1 shares its id with a VOA
		// application.
		assertEquals(1, dao.findVoaAaAckLogEntryByPersonId(person.getEntityKey()).size());
	}

	public void testPagedSearchByDayAndMaxRecords() throws Exception {
		log("C1", address, 0, null);
		log("C2", egt, 0, null);
		// Logged 72 hours ago, outside the searched day.
		log("C3", address, 72, null);
		MessageLogCriteria criteria = new MessageLogCriteria();
		criteria.setSearchAction("actionPage");
		criteria.setTransmissionDate(new Date(System.currentTimeMillis() - 12 * HOUR));
		criteria.setPersonId(PERSON);
		criteria.setFacility(site);
		criteria.setStatus(sent);
		// The date filter keeps the two entries logged now and drops C3.
		assertEquals(2, dao.find(criteria).size());
		criteria.setType(address);
		List found = dao.find(criteria);
		// Adding the address type removes C2, which has the other type.
		assertEquals(1, found.size());
		assertEquals("C1", ((MessageLogEntryLite) found.get(0)).getControlIdentifier());

		criteria.setType(null);
		criteria.setMaxAllowedRecords(1);
		try {
			dao.find(criteria);
			fail();
		} catch (MaxRecordsExceededException e) {
			// With a limit of 1 and two matches, the DAO throws, and the total of 2 is still
			// written to the criteria.
			assertEquals(2, criteria.getTotalNumberOfEntries());
		}
	}

	public void testRetransmissionCandidatesAfterWaitPeriodBelowCount() throws Exception {
		log("A1", address, 5, null);
		log("A2", address, 1, null);
		log("A3", address, 5, new Integer(3));
		log("E1", egt, 5, new Integer(1));
		// With 2 and 3 as the wait period and count, only A1 is expected. A2 was logged an hour
		// ago, A3's count of 3 is not below 3, and E1 has the other message type.
		List others = dao.findByRetransmissionWaitPeriodAndCount(new Integer(2), new Integer(3), "AW", false);
		assertEquals(1, others.size());
		assertEquals("A1", ((MessageLogEntry) others.get(0)).getControlIdentifier());
		// With the flag set to true, only the other message type is searched, so E1, with a count
		// of 1, is returned.
		List egts = dao.findByRetransmissionWaitPeriodAndCount(new Integer(2), new Integer(3), "AW", true);
		assertEquals(1, egts.size());
		assertEquals("E1", ((MessageLogEntry) egts.get(0)).getControlIdentifier());
	}
}
