/*
 * Runs the comms persistence layer against the application context that AppTestCase provides. It
 * covers the comms log entry DAO's barcode, person and paged lookups, the letter request and
 * transmission log DAOs, and the export and import file DAOs writing and reading letter files in a
 * temporary directory. customSetUp fetches the log DAO before each test, and lookup reads an
 * existing lookup row by its code through that DAO.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.model.comms.CmsErrorFileEntry;
import gov.va.med.esr.common.model.comms.CmsMailedFileEntry;
import gov.va.med.esr.common.model.comms.CommsImportStatistics;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsLogSearchQueryInfo;
import gov.va.med.esr.common.model.comms.CommsTransLog;
import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.esr.common.persistent.comms.CommsLogEntryDAO;
import gov.va.med.esr.common.persistent.comms.CommsTransLogDAO;
import gov.va.med.esr.common.persistent.comms.ExportFileDAO;
import gov.va.med.esr.common.persistent.comms.hibernate.ImportFileDAOImpl;
import gov.va.med.fw.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Comms: the comms log as CmsImportProcess and CommsLogServiceImpl use it, letter requests, the letter files. */
public class CommsDAOTest extends AppTestCase {

	/**
	 * Set from the context in customSetUp, so it can be used only after setup has run.
	 */
	private CommsLogEntryDAO dao;

	protected void customSetUp() throws Exception {
		// The superclass must run its setup first so that applicationContext exists.
		super.customSetUp();
		dao = (CommsLogEntryDAO) applicationContext.getBean("commsLogEntryDAO");
	}

	private Object lookup(String entity, String code) throws Exception {
		// Takes the first row of the result, so the code must already exist, or get(0) throws.
		return dao.find("from " + entity + " where code = ?", null, new Object[] { code }, 0, 0, 0).get(0);
	}

	public void testCommsLogByBarcodePersonAndPaged() throws Exception {
		Person person = new Person();
		person.setVPIDValue("1001V1");
		// The person is saved first so that it has an identifier for the log entries to carry.
		dao.saveObject(person);
		for (int i = 1; i <= 3; i++) {
			CommsLogEntry entry = new CommsLogEntry();
			entry.setBarcode("B" + i);
			// Entries 1 and 2 belong to the person and entry 3 to no one, which the later count of
			// 2 relies on.
			entry.setPersonId(i < 3 ? person.getIdentifier() : null);
			dao.insert(entry);
		}
		CommsLogEntry second = dao.findCommsLogEntryByBarcode("B2");
		second.addMailingStatus((ComMailingStatusType) lookup("ComMailingStatusType", "MAILED_BY_CMS"));
		dao.update(second);
		// Flush writes the change and evict drops the cached object, so getByKey reads the stored
		// status rather than the in-memory one.
		dao.flush();
		dao.evict(second);
		assertTrue(((CommsLogEntry) dao.getByKey(second.getEntityKey())).isMailedByAAC());
		assertNull(dao.findCommsLogEntryByBarcode("B9"));
		// Entries are found by the person's VPID value, not by the numeric identifier stored on
		// them.
		assertEquals(2, dao.findCommsLogListByPersonId("1001V1").size());

		CommsLogSearchQueryInfo info = new CommsLogSearchQueryInfo();
		info.setSearchAction("actionPage");
		info.setNumberPerPage(2);
		info.setPagingPage(1);
		// The query also fills in the total count on info; with three entries and two per page,
		// page 1 must start with B3.
		List page = dao.find(info);
		assertEquals(3, info.getTotalNumberOfEntries());
		assertEquals("B3", ((CommsLogEntry) page.get(0)).getBarcode());
	}

	public void testLetterRequestsAndTransmissionLog() throws Exception {
		CommsLogEntry log = new CommsLogEntry();
		AacLetterRequestDAO requests = (AacLetterRequestDAO) applicationContext.getBean("aacLetterRequestDAO");
		for (int i = 0; i < 3; i++) {
			AacLetterRequest request = new AacLetterRequest();
			// All three requests share one log entry, whose identifier is used afterwards to find
			// them.
			request.setCommsLogEntry(log);
			request.setCommsPrintRequestDupeCheck("U" + i);
			// Only the first request gets print XML, and the later count of CMS letter requests
			// expects exactly one.
			request.setCommsPrintRequestXml(i == 0 ? "<letter/>" : null);
			requests.insert(request);
		}
		AacLetterRequest first = requests.findAacLetterRequestByUniqueCode("U0");
		assertEquals(3, requests.findAacLetterRequestsByLogId(log.getIdentifier()).size());
		// The id range runs from the first request's id to that id plus 5, and with a batch size
		// of 2 the query must return two requests.
		assertEquals(2, requests.findAacLetterRequestBetweenRequestIdsByBatch(first.getIdentifier(), first.getIdentifier().add(new java.math.BigDecimal(5)), 2).size());
		assertEquals(1, requests.findCmsLetterRequests().size());
		requests.deleteById(first);
		assertNull(requests.findAacLetterRequestByUniqueCode("U0"));

		CommsTransLogDAO trans = (CommsTransLogDAO) applicationContext.getBean("commsTransLogDAO");
		for (int i = 0; i < 3; i++) {
			CommsTransLog t = new CommsTransLog();
			t.setFileName("F" + i);
			// Files F0 and F1 are logged as COMADD-E and F2 as COMERR-E.
			t.setTransmissionType((MessageType) lookup("MessageType", i == 2 ? "COMERR-E" : "COMADD-E"));
			trans.save(t);
		}
		// F1 is the newest COMADD-E log, so the search takes the highest id within the given type.
		assertEquals("F1", trans.findFileNameByMaxId("COMADD-E"));
		// A type with no logs yields null.
		assertNull(trans.findFileNameByMaxId("MFNZEG"));
	}

	public void testLetterFilesWrittenAndRead() throws Exception {
		File dir = Files.createTempDirectory("comms").toFile();
		ExportFileDAO export = (ExportFileDAO) applicationContext.getBean("exportFileDAO");
		// The path must be set before file names are made or files are saved.
		export.setCmsFilePath(dir.getPath());
		export.saveCms(export.getCmsFileName("1"), "F1^12^20200102");
		// Both lines go to the same temporary file, each ending with a newline.
		export.saveCms(export.getCmsFileName("1"), "F2^13^");
		// Turns the temporary files into .ltr files; for the name argument "1" the result is
		// W1.ltr.
		export.changeCmsTmpFilesToLtr();
		File letters = new File(dir, "W1.ltr");
		assertEquals("F1^12^20200102\nF2^13^\n", new String(Files.readAllBytes(letters.toPath())));
		// The import side reads mailed records from the .adr file, as the file name recorded in
		// stats confirms.
		assertTrue(letters.renameTo(new File(dir, "W1.adr")));
		// Fields are caret-separated, and the sixth field is read back as the error code.
		Files.write(new File(dir, "W2.err").toPath(), "F1^BC^V1^C1^12^E1\n\n".getBytes());

		ImportFileDAOImpl imports = (ImportFileDAOImpl) applicationContext.getBean("importFileDAO");
		imports.setCmsFilePath(dir.getPath());
		CommsImportStatistics stats = new CommsImportStatistics();
		List mailed = imports.readCmsMailedFile(stats);
		assertEquals(2, mailed.size());
		// In the first line, the second caret-separated field is the communication id and the
		// third is parsed as a date whose day of month is 2; the second line's empty third field
		// yields a null date.
		assertEquals("12", ((CmsMailedFileEntry) mailed.get(0)).getCommunicationId());
		assertEquals(2, ((CmsMailedFileEntry) mailed.get(0)).getMailedDate().getDate());
		assertNull(((CmsMailedFileEntry) mailed.get(1)).getMailedDate());
		assertEquals("W1.adr", stats.getMailedFileName());
		assertEquals("E1", ((CmsErrorFileEntry) imports.readCmsErrorFile(stats).get(0)).getErrorCode());
		// A second read returns an empty list, so the same mailed file is not read twice.
		assertTrue(imports.readCmsMailedFile(stats).isEmpty());
	}
}
