/*
 * Turns a single delimited row into a record bean by using the batch frame's own createBean. A
 * throwaway subclass of the incremental process exposes that method. parse builds a ClassMapping
 * for the record class, with at most one named field, and configures the reader. rejected turns a
 * failed parse into its message, which lets the VSSC checks compare against the result constants.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.AbstractDataFileIncrementalProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.io.ClassMapping;
import gov.va.med.fw.io.FileFieldMetaData;

import java.util.Collections;
import java.util.List;

/** The record classes no process reads, made from a row by the batch frame's file reader through a ClassMapping. */
public class RecordFileDataTest extends AppTestCase {

	private Object parse(Class type, String field, String row) throws Exception {
		ClassMapping mapping = new ClassMapping();
		mapping.setTargetClass(type);
		// A record class that reads its own fields needs no field metadata; the single-field
		// records are given one field name so that the value is bound to it.
		if (field != null) {
			FileFieldMetaData meta = new FileFieldMetaData();
			meta.setName(field);
			mapping.setFieldsMetaData(Collections.singletonList(meta));
		}
		// processDataRecords is left empty because these tests only parse; read gives access to
		// createBean.
		class Reader extends AbstractDataFileIncrementalProcess {
			public void processDataRecords(DataFileProcessExecutionContext context, List data) {
			}

			Object read(String line) throws Exception {
				return createBean(line);
			}
		}
		Reader reader = new Reader();
		reader.setInputFileLocation("none");
		reader.setClassMapping(mapping);
		// afterPropertiesSet is called by hand once the mapping and input location are set, since
		// no container configures this reader.
		reader.afterPropertiesSet();
		return reader.read(row);
	}

	/**
	 * Returns null when the row parses and the exception message when it does not.
	 */
	private String rejected(String row) throws Exception {
		try {
			parse(VSSCFileData.class, null, row);
			return null;
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	public void testVSSCRowGivesACombatEpisode() throws Exception {
		// The service months 200304 and 200305 widen to whole months, from 20030401 to 20030531,
		// and the birth date 01/02/1980 becomes 19800102.
		VSSCFileData data = (VSSCFileData) parse(VSSCFileData.class, null, "JOHN^Q^DOE^123456789^1001V1^01/02/1980^XXX-XX-6789^200304^200305^^CZTE^OIF^VIS^20040101");
		assertEquals("DOE", data.getLastName());
		assertEquals(new ImpreciseDate("19800102"), data.getDateOfBirth());
		assertEquals(new ImpreciseDate("20030401"), data.getCombatEpisode().getStartDate());
		assertEquals(new ImpreciseDate("20030531"), data.getCombatEpisode().getEndDate());
		assertEquals("OIF", data.getCombatEpisode().getConflictLocation().getCode());
		// A February 2003 start with OIF fails the consistency checks, an OEF row from September
		// 2001 passes, and a row with an empty last name is reported as missing required fields.
		assertEquals(LoadVSSCDataResult.EXP_CONSISTENCY_CHECKS_FAILED, rejected("JOHN^Q^DOE^123456789^1001V1^01/02/1980^^200302^200305^^CZTE^OIF^VIS^20040101"));
		assertNull(rejected("JOHN^Q^DOE^123456789^1001V1^01/02/1980^^20010915^20010930^^CZTE^OEF^VIS^20040101"));
		assertEquals(LoadVSSCDataResult.EXP_REQUIRED_FIELDS_MISSING_INVALID, rejected("JOHN^Q^^123456789^1001V1^01/02/1980^^200304^200305^^CZTE^OIF^VIS^20040101"));
	}

	public void testPersonIdAndPSIMCorrelationRows() throws Exception {
		assertEquals("42", ((PersonIdFileData) parse(PersonIdFileData.class, "personId", "42")).getPersonId());
		assertEquals("1001V1", ((PSIMCorrelationFileData) parse(PSIMCorrelationFileData.class, "vpid", "1001V1")).getVpid());
	}
}
