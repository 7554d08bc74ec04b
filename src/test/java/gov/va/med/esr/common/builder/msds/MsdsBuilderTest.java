/*
 * Feeds hand-built military history responses through the builder bean named
 * militaryServiceBuilderForMSDS, fetched from the test's application context, and checks the
 * MsdsResponseInfo it returns. The small date and pay helpers assemble VADIR service periods, and
 * build wraps a history in a VadirServiceResponseWrapper for person 42 before calling the bean.
 * One test covers a successful VADIR plus BIRLS history, including pay merging and the BIRLS error
 * status. The other covers an error-only response that has no history.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.ee.CombatService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.jms.vadir.outboundResponse.VadirServiceResponseWrapper;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.BIRLS;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.Deployment;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryHistory;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryPay;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.PeriodOfService;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.ServicePeriod;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.VADIR;
import gov.va.med.esr.service.MsdsResponseInfo;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.util.builder.Builder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A VADIR/BIRLS response through MilitaryServiceBuilderForMSDS as the context wires it.
 */
public class MsdsBuilderTest extends AppTestCase {

	/**
	 * Parses with the default time zone, so the expected strings in the assertions depend on the
	 * builder formatting dates back in that same zone.
	 */
	private static Date date(String yyyyMMdd) throws Exception {
		return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
	}

	/**
	 * Pay type codes are passed through as given; the builder decides from the code whether a pay
	 * is kept, merged or dropped.
	 */
	private static MilitaryPay pay(String type, String start, String end) throws Exception {
		MilitaryPay pay = new MilitaryPay();
		pay.setPayType(type);
		pay.setStartDate(date(start));
		pay.setEndDate(date(end));
		return pay;
	}

	/**
	 * Every call sets person id 42, so assertions on the entity key always expect "42"; a null
	 * history with a non-null error simulates a failed lookup.
	 */
	private MsdsResponseInfo build(MilitaryHistory history, String error) throws Exception {
		VadirServiceResponseWrapper response = new VadirServiceResponseWrapper();
		response.setPersonId(new BigDecimal(42));
		response.setResult(history);
		response.setErrorMessage(error);
		// The context must map this bean name to an object that implements Builder and returns an
		// MsdsResponseInfo, or the casts fail with ClassCastException.
		return (MsdsResponseInfo) ((Builder) applicationContext.getBean("militaryServiceBuilderForMSDS")).build(response);
	}

	public void testVadirAndBirlsServices() throws Exception {
		ServicePeriod period = new ServicePeriod();
		period.setBranchOfService("1");
		period.setCharacterOfService("H");
		period.setPersonnelCategory("V");
		period.setStartDate(date("20010101"));
		period.setEndDate(date("20061231"));
		// overlapping tax exclusion pays, one lying inside another, merge into one; hostile fire within
		// them and pays before 11/11/1998 drop
		period.getMilitaryPays().add(pay("CZTE", "20030301", "20030630"));
		period.getMilitaryPays().add(pay("CZTE", "20030615", "20030930"));
		period.getMilitaryPays().add(pay("HFIDP", "20030401", "20030501"));
		period.getMilitaryPays().add(pay("CZTE", "19970101", "19970201"));
		period.getMilitaryPays().add(pay("CZTE", "20030401", "20030410"));
		Deployment deployment = new Deployment();
		deployment.setSpecialOperation("OIF");
		deployment.setStartDate(date("20030401"));
		deployment.setEndDate(date("20030531"));
		period.getDeployments().add(deployment);
		MilitaryHistory history = new MilitaryHistory();
		history.setVadir(new VADIR());
		history.getVadir().getServicePeriods().add(period);
		history.getVadir().setOefOifIndicator("Y");
		history.setBirls(new BIRLS());
		PeriodOfService birlsPeriod = new PeriodOfService();
		birlsPeriod.setBranchOfService("2");
		birlsPeriod.setEnteredOnDutyDate(date("19900101"));
		history.getBirls().getPeriodOfService().add(birlsPeriod);
		history.getBirls().setPurpleHeartInd("Y");
		history.getBirls().setMedalOfHonorInd("n");
		history.setReturnStatus("SUCCESS");

		MsdsResponseInfo info = build(history, null);
		assertEquals("42", info.getPersonEntityKey().getKeyValueAsString());
		assertEquals("Y", info.getOefoifInd());
		// The two overlapping CZTE pays (20030301 to 20030630 and 20030615 to 20030930) form one
		// span, and 20030401 to 20030410 lies inside it. The HFIDP pay (20030401 to 20030501)
		// falls within that span, and the 1997 pay precedes the cutoff, which leaves exactly one
		// combat service.
		assertEquals(1, info.getVadirMilitaryService().getCombatServices().size());
		CombatService service = (CombatService) info.getVadirMilitaryService().getCombatServices().iterator().next();
		assertEquals("CZTE", service.getCombatPayType().getCode());
		assertEquals("20030301", service.getPayStartDate().getStandardFormat());
		assertEquals("20030930", service.getPayEndDate().getStandardFormat());
		// Only the first element of each collection is read, so these checks assume the builder
		// produces a single episode or site record here.
		CombatEpisode episode = (CombatEpisode) info.getVadirMilitaryService().getCombatEpisodes().iterator().next();
		assertEquals("OIF", episode.getConflictLocation().getCode());
		assertEquals("20030531", episode.getEndDate().getStandardFormat());
		// The test expects the source code VIS on episodes taken from VADIR deployments.
		assertEquals("VIS", episode.getOEFOIFSource().getCode());
		MilitaryServiceSiteRecord site = (MilitaryServiceSiteRecord) info.getVadirMilitaryService().getMilitaryServiceSiteRecords().iterator().next();
		assertEquals("HEC", site.getSite().getCode());
		MilitaryServiceEpisode served = (MilitaryServiceEpisode) site.getMilitaryServiceEpisodes().iterator().next();
		assertEquals("20010101", served.getStartDate().getStandardFormat());
		assertEquals("H", served.getDischargeType());
		assertEquals("V", served.getServiceComponent());
		// BIRLS: a period without a character of service is error 06, which is also the status
		site = (MilitaryServiceSiteRecord) info.getBirlsMilitaryService().getMilitaryServiceSiteRecords().iterator().next();
		assertEquals("2", ((MilitaryServiceEpisode) site.getMilitaryServiceEpisodes().iterator().next()).getServiceBranch().getCode());
		assertEquals("06", info.getBirlsError());
		assertEquals("06", info.getMsdsReceivedStatus());
		// An error on the BIRLS side alone leaves the VADIR error null, so the two sources report
		// errors separately.
		assertNull(info.getVadirError());
		assertEquals(Boolean.TRUE, info.getHasPurpleHeart());
		assertEquals(Boolean.FALSE, info.getHasMedalOfHonor());

		// Reuses the same history object after giving the BIRLS period a character of service, so
		// the second build sees no BIRLS error and the test expects status 01.
		birlsPeriod.setCharacterOfService("H");
		assertEquals("01", build(history, null).getMsdsReceivedStatus());
	}

	public void testErrorResponseStatus() throws Exception {
		// With no result and the message ERROR, the test expects status 03 and no VADIR military
		// service to be built.
		MsdsResponseInfo info = build(null, "ERROR");
		assertEquals("03", info.getMsdsReceivedStatus());
		assertNull(info.getVadirMilitaryService());
	}
}
