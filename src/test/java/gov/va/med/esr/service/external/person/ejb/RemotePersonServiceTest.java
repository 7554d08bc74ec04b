/*
 * Saves a verified veteran through personService with a generated SSN, a birth date, one service
 * episode and two income-test rows written by SQL. The test then calls the remote person service,
 * reached by a WebLogic JNDI lookup of PersonServiceHome, and checks each summary against that
 * data. Finder carries the VPID key, the income year and the delivery preference that each remote
 * call reads. The second test checks that an unknown VPID and the link call both reach the caller
 * as ESRException.
 */
package gov.va.med.esr.service.external.person.ejb;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.external.ESRException;
import gov.va.med.esr.service.external.EntityFinder;
import gov.va.med.esr.service.external.person.AbstractEntityFinder;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.external.person.VPIDEntityKey;
import gov.va.med.fw.AppTestCase;

import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** The remote person service through the generated EJB classes, looked up in JNDI. */
public class RemotePersonServiceTest extends AppTestCase {

	/**
	 * Finder hands the fixed strings "acct" and "request" and the given preference to
	 * AbstractEntityFinder. It passes the income year on as given, null included, and answers
	 * getEntityKey with a new VPIDEntityKey of its VPID.
	 */
	static class Finder extends AbstractEntityFinder implements EntityFinder {
		private final String vpid;

		Finder(String vpid, Integer incomeYear, DeliveryPreferenceInfo preference) {
			super("acct", "request", preference);
			this.vpid = vpid;
			setIncomeYear(incomeYear);
		}

		public VPIDEntityKey getEntityKey() {
			return new VPIDEntityKey(vpid);
		}
	}

	/**
	 * Every call builds a new InitialContext with the WebLogic factory, looks the home up under
	 * the service's JNDI name and creates a new remote instance.
	 */
	private RemotePersonService remote() throws Exception {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		return ((PersonServiceHome) new InitialContext(env).lookup("ejb/gov.va.med.esr.service.external.person.PersonService")).create();
	}

	private String veteran() throws Exception {
		LookupService lookups = (LookupService) applicationContext.getBean("lookupService");
		Person person = new Person();
		SSN ssn = new SSN();
		// The SSN is the nanoTime remainder modulo 1000000000, so it has at most nine digits and
		// changes between runs.
		ssn.setSsnText(String.valueOf(System.nanoTime() % 1000000000L));
		ssn.setType((SSNType) lookups.getByCode(SSNType.class, SSNType.CODE_ACTIVE));
		person.addSsn(ssn);
		person.setBirthRecord(new BirthRecord());
		person.getBirthRecord().setBirthDate(new ImpreciseDate("19500102"));
		person.setVeteran(Boolean.TRUE);
		person.setEnrollmentDetermination(new EnrollmentDetermination());
		person.getEnrollmentDetermination().setEnrollmentStatus((EnrollmentStatus) lookups.getByCode(EnrollmentStatus.class, EnrollmentStatus.CODE_VERIFIED));
		MilitaryServiceEpisode episode = new MilitaryServiceEpisode();
		episode.setServiceNumber("SN1");
		MilitaryServiceSiteRecord site = new MilitaryServiceSiteRecord();
		site.addMilitaryServiceEpisode(episode);
		person.setMilitaryService(new MilitaryService());
		person.getMilitaryService().addMilitaryServiceSiteRecord(site);
		((PersonService) applicationContext.getBean("personService")).save(person);
		// Flushing writes the person row before the SQL rows refer to it through PERSON_ID.
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).flush();
		// Rows get ids 2920 and 2921 (900 + year), VERSION 0, and income years 2020 and 2021.
		for (int year = 2020; year <= 2021; year++)
			jdbcTemplate.update("insert into INCOME_TEST (ID, VERSION, PERSON_ID, INCOME_YEAR) values (?, 0, ?, ?)",
				new Object[] { new Integer(900 + year), person.getIdentifier(), new Integer(year) });
		// Clearing drops the cached person, so later reads in this session load it again together
		// with the inserted rows.
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).clear();
		return person.getVPIDValue();
	}

	public void testRemoteCallsAnswerFromThePersonData() throws Exception {
		String vpid = veteran();
		RemotePersonService remote = remote();
		assertEquals("VERIFIED", remote.getEESummary(new Finder(vpid, null, null)).getEnrollmentStatus());
		assertEquals(Boolean.TRUE, remote.getSimpleEligibilitySummary(vpid).getVeteran());
		assertEquals(vpid, remote.getEligibilitySummary(new VPIDEntityKey(vpid)).getVpid());
		// The finder's own VPID is unknown, but the surviving VPID names the saved veteran, and
		// the status must come back under that surviving VPID.
		Finder notification = new Finder("NO-SUCH-VPID", null, null);
		notification.setSurvivingVpid(vpid);
		assertEquals(vpid, remote.getPersonNotificationStatus(notification).getVpid());
		assertEquals("[SN1]", Arrays.asList(remote.getMSSummary(new Finder(vpid, null, null)).getServiceNumbers()).toString());
		// With no income year both inserted years are returned. With 2021 only that year is
		// returned.
		assertEquals("[2020, 2021]", Arrays.asList(remote.retrieveIVMCandidates(new Finder(vpid, null, null)).getIncomeYears()).toString());
		assertEquals("[2021]", Arrays.asList(remote.retrieveIVMCandidates(new Finder(vpid, new Integer(2021), null)).getIncomeYears()).toString());

		// At first there is no delivery preference. The update returns the one it was given, and a
		// later read still finds it, so the update is stored.
		assertNull(remote.getDeliveryPreference(new Finder(vpid, null, null)).getDeliveryPreferenceInfo());
		assertNotNull(remote.updateDeliveryPreference(new Finder(vpid, null, new DeliveryPreferenceInfo())).getDeliveryPreferenceInfo());
		assertNotNull(remote.getDeliveryPreference(new Finder(vpid, null, null)).getDeliveryPreferenceInfo());
	}

	public void testUnknownPersonAndUnofferedRequestsReachTheCallerAsESRException() throws Exception {
		RemotePersonService remote = remote();
		try {
			remote.getEESummary(new Finder("NO-SUCH-VPID", null, null));
			fail();
		} catch (ESRException e) {
			// The message must contain the unknown VPID somewhere after its first character.
			assertTrue(e.getMessage().indexOf("NO-SUCH-VPID") > 0);
		}
		try {
			// link is refused with ESRException whatever keys it is given.
			remote.link(new VPIDEntityKey("A"), new VPIDEntityKey("B"));
			fail();
		} catch (ESRException e) {
		}
	}
}
