/*
 * Runs standard reports through the report service over data committed to the database, then reads
 * back the CSV each report writes. Setup points the file persister at a new temporary directory.
 * Helpers save addresses, message log entries and enrolled persons, recording each one for
 * cleanup. The test commits the data and ends its transaction, builds one parameter set, generates
 * several reports and compares their full text. A finally block then opens a new transaction and
 * deletes every seeded row.
 */
package gov.va.med.esr.common.report.data;

import gov.va.med.esr.common.model.ee.Eligibility;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.lookup.BadAddressReason;
import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.ReportEligibilityFactorLU;
import gov.va.med.esr.common.model.lookup.ReportFacilityDisplayBy;
import gov.va.med.esr.common.model.lookup.ReportFormat;
import gov.va.med.esr.common.model.lookup.ReportLetterFile;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.report.BaseReportLookupParameter;
import gov.va.med.esr.common.model.report.ReportBadAddressReason;
import gov.va.med.esr.common.model.report.ReportEligibilityFactor;
import gov.va.med.esr.common.model.report.ReportEnrollmentStatusComponent;
import gov.va.med.esr.common.model.report.ReportFacility;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.report.FileSystemReportPersister;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.report.ReportService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The standard reports end to end: the report service, through the broker, has the report
 * data DAOs read committed rows and writes the exported files.
 */
public class StandardReportTest extends AppTestCase {

	private static final long DAY = 86400000L;

	private File dir;
	private DAOOperations dao;
	private LookupsDAO lookups;
	/**
	 * Entities saved by seed, newest first, so the final deleteAll removes rows such as addresses
	 * before the person and reason they refer to.
	 */
	private final List seeded = new ArrayList();

	protected void customSetUp() throws Exception {
		super.customSetUp();
		// A fresh directory per run keeps earlier output files from being mistaken for new ones.
		dir = Files.createTempDirectory("reports").toFile();
		((FileSystemReportPersister) applicationContext.getBean("reportPersister")).setDirectory(dir.getPath());
		dao = (DAOOperations) applicationContext.getBean("dao");
		lookups = (LookupsDAO) applicationContext.getBean("lookupsDAO");
	}

	private Object seed(Object entity) throws Exception {
		dao.saveObject(entity);
		// Inserting at index 0 keeps the list in reverse save order for cleanup.
		seeded.add(0, entity);
		return entity;
	}

	private Lookup lookup(Class type, String code) throws Exception {
		return (Lookup) lookups.getByCode(type, code);
	}

	private void address(Person person, BadAddressReason reason, VAFacility site, long daysAgo) throws Exception {
		Address address = new Address();
		address.setPerson(person);
		address.setBadAddressReason(reason);
		address.setChangeSite(site);
		address.setChangeDate(new Date(System.currentTimeMillis() - daysAgo * DAY));
		seed(address);
	}

	private void message(String type, long daysAgo) throws Exception {
		MessageLogEntry entry = new MessageLogEntry();
		entry.setType((MessageType) lookup(MessageType.class, type));
		entry.setTransmissionDate(new Date(System.currentTimeMillis() - daysAgo * DAY));
		seed(entry);
	}

	private void enrollment(VAFacility site, long effectiveDaysAgo, long enrolledDaysAgo, EligibilityType eligibility) throws Exception {
		ReceivedEnrollment enrollment = new ReceivedEnrollment();
		enrollment.setFacilityReceived(site);
		enrollment.setEnrollmentStatus((EnrollmentStatus) lookup(EnrollmentStatus.class, EnrollmentStatus.CODE_VERIFIED.getCode()));
		enrollment.setEffectiveDate(new Date(System.currentTimeMillis() - effectiveDaysAgo * DAY));
		enrollment.setEnrollmentDate(new Date(System.currentTimeMillis() - enrolledDaysAgo * DAY));
		Person person = new Person();
		person.setReceivedEnrollment(enrollment);
		person.setEnrollmentDetermination(new EnrollmentDetermination());
		person.getEnrollmentDetermination().setPrimaryEligibility(new Eligibility());
		person.getEnrollmentDetermination().getPrimaryEligibility().setType(eligibility);
		seed(person);
	}

	private static Set parameters(BaseReportLookupParameter parameter, Lookup lookup) {
		parameter.setLookup(lookup);
		return new HashSet(Collections.singleton(parameter));
	}

	/**
	 * Builds a CSV configuration whose criteria wrap the setup, removes any earlier file with the
	 * same output name, and asks the service to generate. It then polls every 100 ms, up to 100
	 * times (about 10 seconds), until the file exists, and pauses 200 ms more before reading,
	 * since the file can exist before it is fully written. The file is returned as UTF-8 text.
	 */
	private String generate(String report, ReportSetup setup) throws Exception {
		ReportConfiguration config = new ReportConfiguration(report, "h1", ReportExportedType.CSV);
		config.setReportTitle(report);
		config.setQueryCriteria(new StandardReportCriteria(setup));
		File file = new File(dir, config.getReportOutputName());
		// QM3Report is generated three times under the same output name; without this delete, the
		// poll would see the previous file at once.
		file.delete();
		((ReportService) applicationContext.getBean("reportService")).generateReport(config);
		for (int i = 0; i < 100 && !file.exists(); i++)
			Thread.sleep(100);
		Thread.sleep(200);
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	public void testStandardReportsAreExportedFromCommittedRows() throws Exception {
		VAFacility hec = (VAFacility) lookup(VAFacility.class, "HEC");
		VAFacility mhv = (VAFacility) lookup(VAFacility.class, "MHV");
		BadAddressReason undeliverable = new BadAddressReason();
		undeliverable.setCode("UNDELIVERABLE");
		undeliverable.setName("Undeliverable");
		seed(undeliverable);
		Person person = (Person) seed(new Person());
		// Two HEC changes fall within the two-day window, one change is at MHV, and one HEC change
		// is ten days old. The AddressReport expects a count of 2 for the reason.
		address(person, undeliverable, hec, 0);
		address(person, undeliverable, hec, 1);
		address(person, undeliverable, mhv, 0);
		address(person, undeliverable, hec, 10);
		// Two address updates and one reject fall in range, while the other-type message and the
		// ten-day-old error do not appear. The letter file report expects counts of 2 and 1.
		message(MessageType.CODE_COM_ADDRESS_UPDATE.getCode(), 0);
		message(MessageType.CODE_COM_ADDRESS_UPDATE.getCode(), 1);
		message(MessageType.CODE_COM_REJECT.getCode(), 0);
		message(MessageType.CODE_MFNZEG_TO_SITE.getCode(), 0);
		message(MessageType.CODE_COM_ERROR.getCode(), 10);
		EligibilityType serviceConnected = (EligibilityType) lookup(EligibilityType.class, EligibilityType.SERVICE_CONNECTED_50_TO_100_PERCENT.getCode());
		// Only the first enrollment is at HEC, service connected and enrolled inside the window.
		// The second has another eligibility, the third is at MHV, and the fourth was enrolled ten
		// days ago, so QM3 and EED10 each expect 1 for HEC.
		enrollment(hec, 40, 0, serviceConnected);
		enrollment(hec, 10, 0, (EligibilityType) lookup(EligibilityType.class, EligibilityType.NSC_VA_PENSION.getCode()));
		enrollment(mhv, 40, 0, serviceConnected);
		enrollment(hec, 40, 10, serviceConnected);
		// The seeded rows are committed and the transaction is ended so the report side reads them
		// as committed data. As a result, nothing is rolled back automatically, which is why the
		// finally block deletes them.
		setComplete();
		endTransaction();
		try {
			ReportSetup setup = new ReportSetup();
			ReportParameterSet parameters = new ReportParameterSet();
			setup.setParameterSet(parameters);
			parameters.setFromDate(new Date(System.currentTimeMillis() - 2 * DAY));
			parameters.setToDate(new Date());
			parameters.setFacilities(parameters(new ReportFacility(), hec));
			parameters.setBadAddressReasons(parameters(new ReportBadAddressReason(), undeliverable));
			parameters.setLetterFile((ReportLetterFile) lookup(ReportLetterFile.class, ReportLetterFile.ALL.getCode()));
			parameters.setFacilityDisplayBy((ReportFacilityDisplayBy) lookup(ReportFacilityDisplayBy.class, ReportFacilityDisplayBy.CODE_SITE.getCode()));
			parameters.setReportFormat((ReportFormat) lookup(ReportFormat.class, ReportFormat.DETAIL.getCode()));
			parameters.setOutlierDays(new Integer(30));
			parameters.setEnrollmentStatusComponents(parameters(new ReportEnrollmentStatusComponent(),
					lookup(EnrollmentStatus.class, EnrollmentStatus.CODE_VERIFIED.getCode())));
			ReportEligibilityFactorLU factor = new ReportEligibilityFactorLU();
			// The factor's code is the service connected type's identifier as a string, not the
			// type's code.
			factor.setCode(serviceConnected.getIdentifier().toString());
			parameters.setEligibilityFactors(parameters(new ReportEligibilityFactor(), factor));

			assertEquals("AddressReport,\nUNDELIVERABLE,2\n", generate("AddressReport", setup));
			assertEquals("LetterFileReport,\nCOMADD-E,2\nCOMREJ-E,1\n", generate("LetterFileReport", setup));
			assertEquals("QM3Report,\nHEC,1\n", generate("QM3Report", setup));
			assertEquals("EED10Report,\nHEC,1\n", generate("EED10Report", setup));
			// Displaying by VISN gives the same HEC row as displaying by site.
			parameters.setFacilityDisplayBy((ReportFacilityDisplayBy) lookup(ReportFacilityDisplayBy.class, ReportFacilityDisplayBy.CODE_VISN.getCode()));
			assertEquals("QM3Report,\nHEC,1\n", generate("QM3Report", setup));
			// With no display-by choice, QM3 adds an MHV row for the MHV enrollment, even though
			// the facility parameter names only HEC.
			parameters.setFacilityDisplayBy(null);
			assertEquals("QM3Report,\nHEC,1\nMHV,1\n", generate("QM3Report", setup));
		} finally {
			// Deleting needs a new transaction because the test's own transaction was ended above.
			// The seeded list is in reverse save order, and the delete is committed.
			startNewTransaction();
			new HibernateTemplate((SessionFactory) applicationContext.getBean("sessionFactory")).deleteAll(seeded);
			setComplete();
			endTransaction();
		}
	}
}
