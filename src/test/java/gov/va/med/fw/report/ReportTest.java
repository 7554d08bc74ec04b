/*
 * Builds a one-row report in each export type through the context's ReportBuilder and checks the
 * files that come out. customSetUp points the reportPersister bean at a new temporary folder, so
 * each test sees only its own output.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.report.data.ReportData;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports built through the application's report beans, written to a folder of their own.
 */
public class ReportTest extends AppTestCase {

	private File dir;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dir = Files.createTempDirectory("reports").toFile();
		((FileSystemReportPersister) applicationContext.getBean("reportPersister")).setDirectory(dir.getPath());
	}

	/**
	 * One row with name n1 and value v1, used by both tests.
	 */
	public static ReportData data() {
		Map row = new HashMap();
		row.put("name", "n1");
		row.put("value", "v1");
		return new ReportData(Collections.singletonList(row));
	}

	public void testEachExportedTypeIsWritten() throws Exception {
		ReportBuilder builder = (ReportBuilder) applicationContext.getBean("reportBuilder");
		ReportExportedType.Code[] types = { ReportExportedType.PDF, ReportExportedType.CSV, ReportExportedType.XLS,
				ReportExportedType.HTML, ReportExportedType.RTF };
		for (int i = 0; i < types.length; i++) {
			// The output name "t" plus the index keeps the five files apart; the CSV at index 1 is
			// written as t1-RecordList.csv.
			ReportConfiguration config = new ReportConfiguration("RecordList", "t" + i, types[i]);
			config.setReportTitle("Records");
			builder.buildReport(config, data());
			assertTrue(config.toString(), new File(dir, config.getReportOutputName()).length() > 0);
		}
		// The CSV holds the title line first, then the row's values.
		assertEquals("Records,\nn1,v1\n", new String(Files.readAllBytes(new File(dir, "t1-RecordList.csv").toPath()), "UTF-8"));
	}

	public void testUnknownTemplate() throws Exception {
		try {
			((ReportExporter) applicationContext.getBean("PDF")).exportReport(new ReportConfiguration("NoSuchReport", "u"), data(),
					(ReportTemplate) applicationContext.getBean("reportTemplate"));
			fail();
		} catch (InvalidTemplateException e) {
		}
		// A failed export must leave the folder empty.
		assertEquals(0, dir.list().length);
	}
}
