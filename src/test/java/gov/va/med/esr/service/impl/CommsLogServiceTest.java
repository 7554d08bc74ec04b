/*
 * Exercises the communications log service inside one test transaction. A person, a current
 * address and a mailed log entry with an AAC letter request are persisted, and the session is
 * flushed and cleared. The entry is then read back by barcode, by key, as undeliverable mail and
 * through a paged search. The second half sets the HEC cancel flag through updateCommunicationLog
 * and checks that the letter request is withdrawn. Finally it passes the entry to
 * handleMailingResponses and saves a brand-new entry through the same update call.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsLogSearchQueryInfo;
import gov.va.med.esr.common.model.comms.UndeliverableMailInfo;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** Comms log get, update (a HEC cancel withdraws the letter request), by barcode, search with the updated address, mailing responses. */
public class CommsLogServiceTest extends AppTestCase {

	/**
	 * Writes pending inserts to the database and then empties the Hibernate session bound to the
	 * current transaction, so later reads must run real queries instead of returning cached
	 * objects. Passing false to getSession joins the existing session rather than opening a new
	 * one.
	 */
	private void flushAndClear() {
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).flush();
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).clear();
	}

	public void testLogEntryReadUpdatedSearchedAndResponsesHandled() throws Exception {
		CommsLogService logs = (CommsLogService) applicationContext.getBean("commsLogService");
		DAOOperations dao = (DAOOperations) applicationContext.getBean("dao");
		Person person = new Person();
		((PersonService) applicationContext.getBean("personService")).save(person);
		Address address = new Address();
		LookupService lookups = (LookupService) applicationContext.getBean("lookupService");
		// The address is typed by the lookup code P and tied to the person, so the
		// undeliverable-mail view can find it through the entry's person id.
		address.setType((AddressType) lookups.getByCode(AddressType.class, "P"));
		address.setLine1("1 NEW ST");
		address.setChangeDate(new Date());
		address.setPerson(person);
		dao.saveObject(address);
		CommsLogEntry entry = new CommsLogEntry();
		entry.setPersonId(person.getIdentifier());
		// The nanoTime suffix keeps the barcode unique across runs, so findByBarcode matches only
		// this entry even when rows from earlier runs remain.
		entry.setBarcode("BC" + System.nanoTime());
		entry.setMailingDate(DateUtils.addDays(new Date(), -3));
		entry.addMailingStatus((ComMailingStatusType) lookups.getByCode(ComMailingStatusType.class, "MAILED_BY_CMS"));
		logs.insert(entry);
		AacLetterRequest request = new AacLetterRequest();
		// The request points at the entry, which is what lets findAacLetterRequestsByLogId find it
		// later by the entry's identifier.
		request.setCommsLogEntry(entry);
		dao.saveObject(request);
		// Without this step the reads below could be answered from the session cache and would
		// never exercise the lookup queries.
		flushAndClear();

		CommsLogEntry read = logs.findByBarcode(entry.getBarcode());
		assertEquals(entry.getIdentifier(), read.getIdentifier());
		// Both reads happen in the same session after the clear, so the key lookup returns the
		// very instance findByBarcode loaded, and assertSame holds.
		assertSame(read, logs.getCommsLogEntry(entry.getEntityKey()));
		UndeliverableMailInfo mail = logs.findUndeliverableMailByBarcode(entry.getBarcode());
		// The updated address in the undeliverable-mail view is the one saved above, which shows
		// the view joins the entry to its person's current address.
		assertEquals("1 NEW ST", mail.getUpdatedAddress().getLine1());
		CommsLogSearchQueryInfo query = new CommsLogSearchQueryInfo();
		// The search runs only with a paging action and a page size set; page 1 with 10 per page
		// is expected to hold this entry as its first row.
		query.setSearchAction("actionPage");
		query.setPagingPage(1);
		query.setNumberPerPage(10);
		List found = logs.search(query);
		assertEquals(entry.getIdentifier(), ((UndeliverableMailInfo) found.get(0)).getCommsLogEntry().getIdentifier());
		try {
			// A plain SearchQueryInfo, not the comms-specific subtype, is rejected with a
			// ServiceException.
			logs.search(new SearchQueryInfo());
			fail();
		} catch (ServiceException e) {
		}

		// The flag is set on the entry loaded after the clear, so the update works on a persisted,
		// session-attached object.
		read.setCancelledByHec(Boolean.TRUE);
		assertTrue(logs.updateCommunicationLog(read).isCancelledByHec());
		AacLetterRequestDAO requests = (AacLetterRequestDAO) applicationContext.getBean("aacLetterRequestDAO");
		// Cancelling by HEC deletes the AAC letter request saved with the entry, so the lookup by
		// log id comes back empty.
		assertTrue(requests.findAacLetterRequestsByLogId(entry.getIdentifier()).isEmpty());
		logs.handleMailingResponses(Collections.singletonList(read));
		CommsLogEntry fresh = new CommsLogEntry();
		// An entry that was never saved comes back from updateCommunicationLog with an identifier,
		// so the method inserts as well as updates.
		assertNotNull(logs.updateCommunicationLog(fresh).getIdentifier());
	}
}
