/*
 * Seeds two committed persons, one with a catastrophic disability determination of TRUE and one
 * with a null determination, then runs the CDConversionProcess job and checks its statistics and
 * its error file. The counts are checked as lower bounds because the job also reaches persons left
 * by other runs.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The CD conversion fired through the scheduler on committed persons.
 */
public class CDConversionProcessTest extends AppTestCase {

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	private Person person(Boolean disabled) throws Exception {
		Person person = new Person();
		person.setCatastrophicDisability(new CatastrophicDisability());
		person.getCatastrophicDisability().setCatastrophicallyDisabled(disabled);
		return ((PersonService) applicationContext.getBean("personService")).save(person);
	}

	public void testPersonsWithADeterminationAreConvertedTheOthersReported() throws Exception {
		customSetUp();
		File err = new File("target/test-data/out/CDConversionProcess/CDConversionProcess.err");
		// Deleting the error file first means every line read below was written by this run.
		err.delete();
		Person converted = person(Boolean.TRUE), undetermined = person(null);
		CDConversionStatistics stats = runJob("CDConversionProcess", null, new CDConversionStatistics());
		assertTrue(stats.getNumberOfSuccessfulRecords() >= 1);
		assertTrue(stats.getNumberNotConverted() >= 1);
		assertEquals(0, stats.getNumberOfErrorRecords());
		// The undetermined person's identifier must appear in a not-converted line, and the
		// converted person's must not.
		List lines = Files.readAllLines(err.toPath());
		assertTrue(lines.contains("Record not converted for person ID: " + undetermined.getIdentifier()));
		assertFalse(lines.contains("Record not converted for person ID: " + converted.getIdentifier()));
	}
}
