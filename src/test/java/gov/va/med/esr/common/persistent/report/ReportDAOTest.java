/*
 * Tests how the report DAO stores and queries scheduled report setups and finished report output.
 * One helper persists a setup for a named user, and another persists a completed report for a
 * named user. The tests then read by user or by key, run filtered searches, fetch the distinct
 * standard reports and export types, count active and inactive reports, and delete. Completed
 * reports are back-dated by whole days from now, and the date filters in the search rely on those
 * offsets.
 */
package gov.va.med.esr.common.persistent.report;

import gov.va.med.esr.common.model.lookup.ReportType;
import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.model.report.ReportSetupLite;
import gov.va.med.esr.common.model.report.SimpleCompletedReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.esr.service.CompletedReportsSearchQueryInfo;
import gov.va.med.esr.service.ReportFilterSearchQueryInfo;
import gov.va.med.esr.service.ReportStatus;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.report.ReportExportedType;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Report setups and completed reports.
 */
public class ReportDAOTest extends AppTestCase {

	/**
	 * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86400000.
	 */
	private static final long DAY = 86400000L;

	private ReportDAO dao;
	private StandardReport clr1, clr2;
	private ReportExportedType csv, pdf;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (ReportDAO) applicationContext.getBean("reportDAO");
		LookupsDAO lookups = (LookupsDAO) applicationContext.getBean("lookupsDAO");
		clr1 = (StandardReport) lookups.getByCode(StandardReport.class, StandardReport.CODE_CLR_01.getCode());
		clr2 = (StandardReport) lookups.getByCode(StandardReport.class, StandardReport.CODE_CLR_02.getCode());
		csv = (ReportExportedType) lookups.getByCode(ReportExportedType.class, ReportExportedType.CSV.getCode());
		pdf = (ReportExportedType) lookups.getByCode(ReportExportedType.class, ReportExportedType.PDF.getCode());
	}

	/**
	 * Persists a setup owned by the named user, with a new parameter set that holds only the
	 * export file type.
	 */
	private ReportSetup setup(String user, StandardReport report, ReportExportedType fileType) throws Exception {
		ReportSetup setup = new ReportSetup();
		setup.setReport(report);
		setup.setSetupUser(new ESRUserPrincipalImpl(user));
		setup.setParameterSet(new ReportParameterSet());
		setup.getParameterSet().setFileType(fileType);
		dao.saveReportSetup(setup);
		return setup;
	}

	/**
	 * Persists a completed report dated daysAgo days before now; for example, 3 gives now minus
	 * 259200000 ms. The parameter text also becomes the file content bytes, so the content can be
	 * read back and compared. A null inactivated date leaves the report counted as active.
	 */
	private CompletedReport completed(String user, StandardReport report, ReportExportedType fileType, long daysAgo, String text,
			Date inactivated) throws Exception {
		CompletedReport completed = new CompletedReport();
		completed.setUser(new ESRUserPrincipalImpl(user));
		completed.setStandardReport(report);
		completed.setFileType(fileType);
		completed.setCompletedDate(new Date(System.currentTimeMillis() - daysAgo * DAY));
		completed.setReportParameterText(text);
		completed.setInactivatedDate(inactivated);
		completed.setReportFileContent(text.getBytes());
		dao.saveCompletedReport(completed);
		return completed;
	}

	public void testSetupsByUserScheduledSearchAndDelete() throws Exception {
		ReportSetup mine = setup("u1", clr1, csv);
		setup("u2", clr2, pdf);
		ReportType type = new ReportType();
		type.setCode("CLR");
		type.setName("Camp Lejeune");
		dao.saveObject(type);
		// The report type is attached to clr2 after the setups are saved, and the scheduled search
		// by this type still finds the u2 setup.
		clr2.setType(type);

		// Setups come back as ReportSetupLite rows filtered by the principal's name, so only u1's
		// setup appears.
		List setups = dao.getReportSetups(new UserPrincipalImpl("u1"));
		assertEquals(1, setups.size());
		ReportSetupLite lite = (ReportSetupLite) setups.get(0);
		assertEquals(mine.getIdentifier(), lite.getIdentifier());
		assertEquals(csv, lite.getFileType());
		assertEquals("u1", lite.getSetupUser().getName());
		// Flushed so that the setup row is written before it is read back by key.
		dao.flush();
		assertEquals("u1", ((ReportSetup) dao.getByKey(mine.getEntityKey())).getSetupUser().getName());

		ReportFilterSearchQueryInfo filter = new ReportFilterSearchQueryInfo();
		filter.setSearchAction("actionPage");
		filter.setReportType(type);
		List found = dao.searchScheduledReports(filter);
		assertEquals(1, found.size());
		assertEquals(clr2, ((ReportSetupLite) found.get(0)).getReport());
		filter.setReportType(null);
		// Filtering on the csv export type instead of the report type finds u1's setup, the only
		// csv one.
		filter.setReportExportedType(csv);
		assertEquals(mine.getIdentifier(), ((ReportSetupLite) dao.searchScheduledReports(filter).get(0)).getIdentifier());

		// After the delete, the setup is gone both by key and from u1's list.
		dao.deleteReportSetup(mine.getEntityKey());
		assertNull(dao.getReportSetup(mine.getEntityKey()));
		assertEquals(0, dao.getReportSetups(new UserPrincipalImpl("u1")).size());
	}

	public void testCompletedReportsByUserSearchListsAndCounts() throws Exception {
		Date today = new Date();
		CompletedReport first = completed("u1", clr1, csv, 3, "Import of file A", null);
		CompletedReport second = completed("u1", clr2, csv, 1, "Import of file B", null);
		CompletedReport third = completed("u2", clr1, csv, 2, "Import of file C", today);

		// u1's reports come newest first: second (1 day old) before first (3 days old). u2's
		// report is left out.
		List mine = dao.getCompletedReports(new UserPrincipalImpl("u1"));
		assertEquals(Arrays.asList(new Object[] { second.getIdentifier(), first.getIdentifier() }),
				Arrays.asList(new Object[] { ((SimpleCompletedReport) mine.get(0)).getIdentifier(), ((SimpleCompletedReport) mine.get(1)).getIdentifier() }));
		assertEquals("Import of file A", new String(dao.getCompletedReport(first.getEntityKey()).getReportFileContent()));
		assertEquals(today, dao.getSimpleCompletedReport(third.getEntityKey()).getInactivatedDate());

		CompletedReportsSearchQueryInfo criteria = new CompletedReportsSearchQueryInfo();
		criteria.setSearchAction("actionPage");
		// Active reports whose parameter text contains "FILE" are first and second; third is
		// excluded because it has an inactivated date. The match on the stored "file" ignores
		// case.
		criteria.setReportStatus(ReportStatus.ACTIVE);
		criteria.setReportParameters("FILE");
		assertEquals(2, dao.searchCompletedReports(criteria).size());
		// The from date is two days and one minute ago. No active clr1 report falls after it:
		// first is three days old, and clr1's other report, third, is inactive.
		criteria.setDateFrom(new Date(System.currentTimeMillis() - 2 * DAY - 60000));
		criteria.setStandardReport(clr1);
		assertEquals(0, dao.searchCompletedReports(criteria).size());
		// Switching to inactive, with an inactivated date one minute before today, finds third,
		// which was inactivated today.
		criteria.setReportStatus(ReportStatus.INACTIVE);
		criteria.setInactivatedDate(new Date(today.getTime() - 60000));
		assertEquals(third.getIdentifier(), ((SimpleCompletedReport) dao.searchCompletedReports(criteria).get(0)).getIdentifier());

		// Both standard reports appear, in this order. Only csv appears, because every completed
		// report saved here is csv.
		assertEquals(Arrays.asList(new Object[] { clr1, clr2 }), dao.getDistinctStandardReports());
		assertEquals(Arrays.asList(new Object[] { csv }), dao.getDistinctReportExportTypes());
		// The counts map is keyed by these strings, and its values are read through Number because
		// their exact type is not fixed.
		Map counts = dao.getActiveInactiveReportsCount();
		assertEquals(2, ((Number) counts.get("activeReportsCount")).intValue());
		assertEquals(1, ((Number) counts.get("inactiveReportsCount")).intValue());

		// Deleting second leaves first as u1's only completed report.
		dao.deleteCompletedReport(second.getEntityKey());
		assertEquals(1, dao.getCompletedReports(new UserPrincipalImpl("u1")).size());
	}
}
