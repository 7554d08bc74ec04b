/*
 * Writes two JobResult records through FormattedFileWriter, once delimited and once fixed width,
 * and compares the whole file. write builds field metadata for three properties and wires the
 * writer as Spring would, with setters first and afterPropertiesSet last. It then writes both
 * records and reads the file back.
 */
package gov.va.med.fw.io.writer;

import static org.junit.Assert.assertEquals;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.io.ClassMapping;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormattedFileWriterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write(String delimiter, int[][] positions) throws Exception {
		List fields = new ArrayList();
		String[] names = { "jobName", "status", "startDate" };
		for (int i = 0; i < names.length; i++) {
			OutputFileFieldMetaData field = new OutputFileFieldMetaData();
			field.setName(names[i]);
			// Without positions the fields are delimited; with them each pair is a 1-based
			// inclusive start and end column.
			if (positions != null) {
				field.setStartPosition(positions[i][0]);
				field.setEndPosition(positions[i][1]);
			}
			field.afterPropertiesSet();
			fields.add(field);
		}
		ClassMapping mapping = new ClassMapping();
		mapping.setTargetClass(JobResult.class);
		mapping.setFieldsMetaData(fields);
		File file = new File(folder.getRoot(), "out.txt");
		FormattedFileWriter writer = new FormattedFileWriter();
		writer.setFileLocation(file.getPath());
		writer.setDelimiter(delimiter);
		writer.setClassMappings(Arrays.asList(new Object[] { mapping }));
		writer.setGlobalDateTransformer(new DateFieldTransformer());
		writer.afterPropertiesSet();
		JobResult a = new JobResult();
		a.setJobName("alpha");
		a.setStatus(JobStatus.COMPLETE);
		a.setStartDate(new GregorianCalendar(2024, 0, 31).getTime());
		JobResult b = new JobResult();
		b.setJobName("b");
		writer.writeData(Arrays.asList(new Object[] { a, b }));
		// The platform line separator is turned into \n so the expected strings hold on every
		// system.
		return new String(Files.readAllBytes(file.toPath())).replace(System.getProperty("line.separator"), "\n");
	}

	@Test
	public void writesDelimitedRecordsWithCodesAndDates() throws Exception {
		// Status COMPLETE is written as its code 2 and the date as 20240131, while b's null status
		// and date leave empty fields.
		assertEquals("alpha|2|20240131\nb||\n", write("|", null));
	}

	@Test
	public void writesFixedWidthRecords() throws Exception {
		// Columns 1-4 cut alpha to alph, 5-6 pad 2 to "2 " and 7-14 hold the eight date digits; b
		// is padded with spaces to all 14 columns.
		assertEquals("alph2 20240131\nb             \n", write(null, new int[][] { { 1, 4 }, { 5, 6 }, { 7, 14 } }));
	}
}
