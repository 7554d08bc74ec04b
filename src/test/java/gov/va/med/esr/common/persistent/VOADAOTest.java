/*
 * Saves VOA applications with a status looked up by code, attaches files through JDBC, and
 * exercises the attachment DAO's lookups and bulk person-id update. It also covers the application
 * DAO's lookup by id, resubmission list, orphan named query and paged search. Paging state is
 * written back into the query object, which is read after the call.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.esr.common.model.lookup.VOAApplicationStatus;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO;
import gov.va.med.esr.common.persistent.person.VOAApplicationDAO;
import gov.va.med.esr.service.VOASearchResultBean;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;

/** Attachments and their bulk update; the VOA application DAO as VOAApplicationServiceImpl calls it. */
public class VOADAOTest extends AppTestCase {

	private VOAApplicationDAO dao;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (VOAApplicationDAO) applicationContext.getBean("voaApplicationDAO");
	}

	/**
	 * The status is looked up by code and the first row taken, so it throws if that code is
	 * absent.
	 */
	private VOAApplication application(String id, String status) throws Exception {
		VOAApplication app = new VOAApplication();
		app.setFullQualifiedId(id);
		app.setApplicationStatus((VOAApplicationStatus) dao.find("from VOAApplicationStatus where code = ?", null, new Object[] { status }, 0, 0, 0).get(0));
		dao.saveObject(app);
		return app;
	}

	public void testAttachmentsByApplicationAndPersonAfterBulkUpdate() throws Exception {
		VOAApplication app = application("MSG1", "PROCESSING_PENDING");
		for (int i = 0; i < 2; i++) {
			VoaFileAttachment attachment = new VoaFileAttachment();
			dao.saveObject(attachment);
			// The flush makes the attachment row exist before the JDBC update sets its application
			// id. Without it, the update could match no row.
			dao.flush();
			jdbcTemplate.update("update VOA_FILE_ATTACHMENT set VOA_APPLICATION_ID = ? where ID = ?", new Object[] { app.getIdentifier(), attachment.getIdentifier() });
		}
		VoaFileAttachmentDAO attachments = (VoaFileAttachmentDAO) applicationContext.getBean("voaFileAttachmentDAO");
		assertEquals(2, attachments.findVoaAttachmentByApplicationId(app.getIdentifier()).size());
		// With no attachments for the person, the result is null rather than an empty list.
		assertNull(attachments.findVoaAttachmentByPersonId(new BigDecimal(42)));
		attachments.updateVoaAttachmentWithPersonId("MSG1", new BigDecimal(42));
		// "NONE" is not the qualified id of any application, so this update is expected to change
		// nothing.
		attachments.updateVoaAttachmentWithPersonId("NONE", new BigDecimal(43));
		assertEquals(2, attachments.findVoaAttachmentByPersonId(new BigDecimal(42)).size());
	}

	public void testApplicationsByIdStatusAndOrphans() throws Exception {
		VOAApplication pending = application("MSG2", "PROCESSING_PENDING");
		// A second application with the same qualified id but a processed status.
		application("MSG2", "PROCESSED_SUCCESSFUL");
		application("MSG3", "RESUBMITTED");
		application("MSG4", "PROCESSING_PENDING");
		assertSame(pending, dao.getByApplicationId(pending.getIdentifier()));
		assertEquals("MSG3", ((VOAApplication) dao.getVOAResubmissionApplications().get(0)).getFullQualifiedId());
		// For MSG2, only the pending application is expected. The processed duplicate is not
		// returned.
		List orphans = dao.findByNamedQuery("VOAApplication_GetOrphanedApps", "MSG2");
		assertEquals(1, orphans.size());
		assertSame(pending, orphans.get(0));

		SearchQueryInfo info = new SearchQueryInfo();
		info.setSearchAction("actionPage");
		// Pages of one entry each, requesting page 2.
		info.setNumberPerPage(1);
		info.setPagingPage(2);
		List page = dao.find(info);
		assertEquals(2, info.getTotalNumberOfEntries());
		// The search is expected to record 2 total entries on the query object, with MSG4 on page
		// 2.
		assertEquals("MSG4", ((VOASearchResultBean) page.get(0)).getFullQualifiedId());
	}
}
