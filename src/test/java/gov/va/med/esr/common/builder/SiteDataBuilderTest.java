/*
 * Feeds hand-built HL7 messages into builders fetched by bean name from the application context
 * and checks the model objects they produce. siteDataBuilder applies a whole message to an
 * existing Person, so a second message shows which values are kept and which are deleted. The
 * narrower builders are each given segment metadata: SSN from PID, insurance subscriber from IN1,
 * financial statement from ZIC/ZMT and the following segments, and military service from ZMH.
 * Lookup codes have to resolve, or the build fails.
 */
package gov.va.med.esr.common.builder;

import gov.va.med.esr.common.builder.entity.metaData.FinancialStatementMetaDataFromZIC;
import gov.va.med.esr.common.builder.entity.metaData.InsuranceSubscriberMetaDataFromIN1;
import gov.va.med.esr.common.builder.entity.metaData.MilitaryServiceMetaDataFromZEL;
import gov.va.med.esr.common.builder.entity.metaData.SSNMetaDataFromPID;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.ee.RatedDisability;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.insurance.InsuranceSubscriber;
import gov.va.med.esr.common.model.lookup.Disability;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.segment.IN1;
import gov.va.med.fw.hl7.segment.PID;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZMT;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * Inbound HL7 site data through the builders as the context wires them.
 */
public class SiteDataBuilderTest extends AppTestCase {

	/**
	 * This header comes before every test message; segments end with \r, and HEC, the fourth
	 * field, is the facility the military site record is expected to take.
	 */
	private static final String MSH = "MSH|^~\\&|VISTA|HEC|ESR|200|20050101||ORU^Z07|1|P|2.4\r";

	/**
	 * The builder is taken from the context so that it runs with the wiring and lookups it has
	 * there.
	 */
	private Object build(String builder, Object input) throws Exception {
		return ((Builder) applicationContext.getBean(builder)).build(input);
	}

	public void testSiteDataSetsKeepsAndDeletes() throws Exception {
		Disability disability = new Disability();
		disability.setCode("6260");
		disability.setName("Tinnitus");
		((DAOOperations) applicationContext.getBean("dao")).saveObject(disability);
		Person person = new Person();
		// siteDataBuilder receives a two-element array of the target Person and the message, and
		// it changes that person in place.
		build("siteDataBuilder", new Object[] { person, new HL7Message(MSH + "PID|1||||DOE^JOHN||19650400||||||||||||123456789\r"
				+ "ZEL|1|V||||||||||||||||1200.50\rZEN|1|20040101|20031201|VERIFIED|8|B|20040115|20041231|HEC||N\r"
				+ "ZIE|1|R|20040101|N\rZSP|1|Y|50|20040101||N||N\rZRD|1|6260|50|Y||20040101|20040101\r") });
		assertEquals("123456789", person.getOfficialSsn().getSsnText());
		// The PID birth date 19650400 has day 00, so only the year and month 196504 are kept.
		assertEquals("196504", person.getBirthRecord().getBirthDate().getStandardFormat());
		assertEquals("V", person.getEligibilityVerification().getEligibilityStatus());
		assertEquals("8", person.getReceivedEnrollment().getPriorityGroup().getCode());
		assertEquals("VERIFIED", person.getReceivedEnrollment().getEnrollmentStatus().getCode());
		assertEquals("HEC", person.getReceivedEnrollment().getFacilityReceived().getCode());
		assertNotNull(person.getReceivedEnrollment().getEndDate());
		assertEquals("R", person.getIneligibilityFactor().getReason());
		assertEquals(new BigDecimal("1200.50"), person.getMonetaryBenefitAward().getCheckAmount());
		assertEquals(new Integer(50), person.getServiceConnectionAward().getServiceConnectedPercentage());
		RatedDisability rated = (RatedDisability) person.getServiceConnectionAward().getRatedDisabilities().iterator().next();
		assertEquals("6260", rated.getDisability().getCode());
		assertEquals(Boolean.TRUE, rated.isServiceConnected());

		// an empty field keeps the stored value, an explicit null ("") deletes it
		build("siteDataBuilder", new Object[] { person, new HL7Message(MSH + "PID|1||||DOE^JOHN||\"\"\r"
				+ "ZEL|1|V||||||||||||||||\"\"\rZEN|1|20040101|20031201|VERIFIED||B|20040115|\"\"|HEC||N\rZSP|1|N\r") });
		// Priority group is empty in this ZEN, so 8 stays; the end date field is "", so the end
		// date is cleared.
		assertEquals("8", person.getReceivedEnrollment().getPriorityGroup().getCode());
		assertNull(person.getReceivedEnrollment().getEndDate());
		// With "" in PID's birth field the birth record is removed, and with no SSN field the
		// stored 123456789 is kept.
		assertNull(person.getBirthRecord());
		assertEquals("123456789", person.getOfficialSsn().getSsnText());
		// No ZIE segment arrives, so the ineligibility reason R is kept; the "" in ZEL removes the
		// monetary award, and ZSP with N and no percentage leaves no service connection award.
		assertEquals("R", person.getIneligibilityFactor().getReason());
		assertNull(person.getMonetaryBenefitAward());
		assertNull(person.getServiceConnectionAward());
	}

	public void testPseudoSsnFromPidIsStoredAsPseudo() throws Exception {
		// The SSN 123456789P in PID is stored without its trailing P and is given the pseudo type.
		PID pid = (PID) new HL7Message(MSH + "PID|1||||||||||||||||||123456789P\r").getSegment("PID");
		SSN ssn = (SSN) build("ssnBuilder", new SSNMetaDataFromPID(pid, null));
		assertEquals("123456789", ssn.getSsnText());
		assertEquals(SSNType.CODE_PSEUDO.getCode(), ssn.getType().getCode());
	}

	public void testInsuranceSubscriberKeepsNameOfEmptyField() throws Exception {
		InsuranceSubscriberMetaDataFromIN1 metaData = new InsuranceSubscriberMetaDataFromIN1(
				(IN1) new HL7Message(MSH + "IN1|1" + StringUtils.repeat("|", 15) + "DOE^JOHN^A|VETERAN\r").getSegment("IN1"));
		InsuranceSubscriber subscriber = (InsuranceSubscriber) build("insuranceSubscriberBuilder", metaData);
		assertEquals("DOE", subscriber.getName());
		assertEquals("VETERAN", subscriber.getRelationship().getCode());
		// This IN1 has no name field, and the earlier subscriber is set as the entity to update,
		// so the name DOE is kept.
		metaData = new InsuranceSubscriberMetaDataFromIN1((IN1) new HL7Message(MSH + "IN1|1\r").getSegment("IN1"));
		metaData.setEntity(subscriber);
		assertEquals("DOE", ((InsuranceSubscriber) build("insuranceSubscriberBuilder", metaData)).getName());
	}

	public void testUnknownLookupCodeFailsTheBuild() throws Exception {
		try {
			// ZEN status NO_SUCH_STATUS does not match any lookup; the outer BuilderException
			// wraps the one raised by the inner builder.
			build("siteDataBuilder", new Object[] { new Person(), new HL7Message(MSH + "ZEN|1|||NO_SUCH_STATUS\r") });
			fail();
		} catch (BuilderException e) {
			assertTrue(e.getCause() instanceof BuilderException);
		}
	}

	public void testFinancialStatementWithSpouseAndDependent() throws Exception {
		// The first ZIC and ZIR describe the veteran; the ZDP and ZIC 2 that follow make the
		// spouse, with income 20000; ZDP 2 and ZIR 3 make one dependent. Twenty-seven separators
		// put 1 into ZMT field 28, which sets the post-2005 format.
		HL7Message message = new HL7Message(MSH + "ZIC|1|2004||1000||50.25\rZIR|1|Y|Y|300|1\r"
				+ "ZDP|1|DOE^JANE||19660101|987654321|||2|||12 ELM ST^^ALBANY^NY^12208|5550101|SMITH\rZIC|2|2004|20000\r"
				+ "ZDP|2|DOE^JIM||19950101||||3\rZIR|3|||||Y|Y|N\rZMT|1" + StringUtils.repeat("|", 27) + "1\r");
		FinancialStatement statement = (FinancialStatement) build("financialStatementBuilder", new FinancialStatementMetaDataFromZIC(
				(ZIC) message.getSegment("ZIC"), (ZMT) message.getSegment("ZMT"), message.getSegments()));
		// The income and expense types are built through their lookup builders, so the keys used
		// in getIncome and getExpense match the ones the statement was filled with.
		IncomeType farm = (IncomeType) ((Builder) applicationContext.getBean("incomeTypeLookupBuilder")).build(IncomeType.INCOME_TYPE_FARM_RANCH_PROPERTY_OR_BUSINESS_INCOME.getCode());
		ExpenseType medical = (ExpenseType) ((Builder) applicationContext.getBean("expenseTypeLookupBuilder")).build(ExpenseType.EXPENSE_TYPE_ADJUSTED_MEDICAL.getCode());
		assertEquals(new BigDecimal("1000"), statement.getIncome(farm).getAmount());
		assertEquals(new BigDecimal("50.25"), statement.getExpense(medical).getAmount());
		assertEquals(new BigDecimal("300"), statement.getContributionToSpouse());
		assertEquals(Boolean.TRUE, statement.getIsPost2005Format());
		SpouseFinancials spouse = (SpouseFinancials) statement.getSpouseFinancials().iterator().next();
		assertEquals("JANE", spouse.getReportedOn().getName().getGivenName());
		assertEquals("987654321", spouse.getReportedOn().getOfficialSsn().getSsnText());
		assertEquals("SMITH", spouse.getReportedOn().getMaidenName());
		assertEquals("ALBANY", spouse.getReportedOn().getAddress().getCity());
		assertEquals("5550101", spouse.getReportedOn().getHomePhone().getPhoneNumber());
		assertEquals(1, spouse.getIncome().size());
		DependentFinancials dependent = (DependentFinancials) statement.getDependentFinancials().iterator().next();
		assertEquals("JIM", dependent.getReportedOn().getName().getGivenName());
		// ZIR 3 has Y, Y, N in fields 6 to 8, which gives lived-with-patient TRUE and
		// incapable-of-self-support FALSE.
		assertEquals(Boolean.TRUE, dependent.getLivedWithPatient());
		assertEquals(Boolean.FALSE, dependent.getIncapableOfSelfSupport());
		assertEquals(1, statement.getDependentFinancials().size());
	}

	public void testMilitaryServiceFromZmhKeepsOefOifEpisodes() throws Exception {
		// ZMH 1 is a service episode made of branch^serial^discharge, dates and component R. The
		// OEIF, VIET Y and GULF N segments are conflicts, and GULF with N gives no experience,
		// which leaves two.
		HL7Message message = new HL7Message(MSH + "ZMH|1|SL|1^123456^A|19650101^19690101|R\rZMH|2|OEIF|OEF|20030101^20040101\r"
				+ "ZMH|3|VIET|Y|19660101^19670101\rZMH|4|GULF|N\r");
		MilitaryService service = (MilitaryService) build("militaryServiceBuilder", new MilitaryServiceMetaDataFromZEL(
				message.getMSHSegment(), null, null, null, message.getSegments("ZMH")));
		MilitaryServiceSiteRecord site = (MilitaryServiceSiteRecord) service.getMilitaryServiceSiteRecords().iterator().next();
		assertEquals("HEC", site.getSite().getCode());
		MilitaryServiceEpisode episode = (MilitaryServiceEpisode) site.getMilitaryServiceEpisodes().iterator().next();
		assertEquals("1", episode.getServiceBranch().getCode());
		assertEquals("19690101", episode.getEndDate().getStandardFormat());
		assertEquals("A", episode.getDischargeType());
		assertEquals("R", episode.getServiceComponent());
		assertEquals(2, site.getConflictExperiences().size());
		for (Object o : site.getConflictExperiences()) {
			ConflictExperience conflict = (ConflictExperience) o;
			// The expected start depends on the location: 20030101 for the OEF conflict and
			// 19660101 for the Vietnam one.
			assertEquals(conflict.getConflictLocation().getCode().equals("OEF") ? "20030101" : "19660101", conflict.getStartDate().getStandardFormat());
		}
	}

	public void testImpreciseDateDropsInvalidParts() throws Exception {
		// Month 13 is invalid, so 20041399 keeps only the year and becomes "2004".
		assertEquals("2004", build("impreciseDateBuilder", "20041399").toString());
	}
}
