/*
 * Checks how the EGT service keeps its settings: saving a new current setting links and disables
 * the old one, and reads by date pick the setting in effect. Stopping processing returns the
 * current setting, and a later-dated setting is reported as future. History rows inserted straight
 * into EGT_SETTING_H are read back by change time. Other tests cover saving process statistics and
 * re-determining enrollment, which counts the affected persons per site in a caller-supplied map.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.EGTProcessStatistic;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.EGTService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;

import stubs.psim.IdentityIndex;

/** EGT settings saved as current with their history, active/future reads, stop, re-determination counted per site, process statistics saved. */
public class EGTServiceTest extends AppTestCase {

	/**
	 * Builds an unsaved setting whose effective date lies the given number of days from now.
	 * Negative values lie in the past, so -10 means ten days ago.
	 */
	private EGTSetting setting(int days) {
		EGTSetting s = new EGTSetting();
		s.setEffectiveDate(DateUtils.addDays(new Date(), days));
		return s;
	}

	public void testSettingsSavedAsCurrentWithHistory() throws Exception {
		EGTService egt = (EGTService) applicationContext.getBean("egtService");
		EGTSetting old = setting(-10);
		// The old setting is saved directly as current, which gives saveAsCurrentEGTSetting an
		// existing current setting to replace.
		old.setCurrent(Boolean.TRUE);
		((DAOOperations) applicationContext.getBean("dao")).saveObject(old);
		// Saving the new setting makes it current, links the old one as its previous setting and
		// sets the old one's disable flag, as the next three assertions check.
		EGTSetting now = egt.saveAsCurrentEGTSetting(setting(-1));
		assertSame(now, egt.getCurrentEGTSetting());
		assertSame(old, now.getPreviousEGT());
		assertEquals(Boolean.TRUE, old.getDisable());
		// Five days ago only the setting effective ten days ago had started, since the new one
		// begins yesterday, so it is the active one for that date.
		assertSame(old, egt.getActiveEGTSetting(DateUtils.addDays(new Date(), -5)));
		// Stopping returns the setting that was current at that moment.
		assertSame(now, egt.stopEGTProcessing());
		EGTSetting future = egt.saveAsCurrentEGTSetting(setting(30));
		// Of the three settings only the one effective in 30 days lies ahead, so it is the sole
		// future setting.
		assertEquals(Arrays.asList(new Object[] { future }), Arrays.asList(egt.getFutureEGTSettings().toArray()));

		// History rows are written directly with fixed modification times, so the assertions can
		// ask for exact change times.
		String sql = "insert into EGT_SETTING_H (EGT_SETTING_H_ID, EGT_SETTING_ID, EFFECTIVEDATE, RECORD_MODIFIED_DATE) values (?, ?, ?, ?)";
		Timestamp t1 = Timestamp.valueOf("2020-01-01 10:00:00"), t2 = Timestamp.valueOf("2020-02-01 10:00:00");
		jdbcTemplate.update(sql, new Object[] { 1, 1, java.sql.Date.valueOf("2020-01-01"), t1 });
		jdbcTemplate.update(sql, new Object[] { 2, 2, java.sql.Date.valueOf("2020-02-01"), t2 });
		assertEquals(2, egt.getEGTSettingHistoryChangeTimes().size());
		// Asking for the change at t2 yields the t2 row as the current version and the t1 row as
		// the previous one.
		HistoricalInfo info = egt.getEGTSettingHistoryByChangeTime(new ChangeEvent(t2, null));
		assertEquals(java.sql.Date.valueOf("2020-02-01"), ((EGTSetting) info.getCurrentVersion()).getEffectiveDate());
		assertEquals(java.sql.Date.valueOf("2020-01-01"), ((EGTSetting) info.getPreviousVersion()).getEffectiveDate());
	}

	public void testProcessStatisticsAreSaved() throws Exception {
		EGTProcessStatistic statistic = new EGTProcessStatistic();
		((EGTService) applicationContext.getBean("egtService")).saveEGTProcessStatistics(statistic);
		// Saving assigns the identifier on the passed object itself.
		assertNotNull(statistic.getIdentifier());
	}

	/**
	 * Saves a person with the given enrollment status code and registers the given site for the
	 * person's VPID through the psDelegateService bean. This is what lets re-determination
	 * attribute the person to that site.
	 */
	private Person person(String status, VAFacility site) throws Exception {
		PersonService persons = (PersonService) applicationContext.getBean("personService");
		Person p = new Person();
		p.setEnrollmentDetermination(new EnrollmentDetermination());
		p.getEnrollmentDetermination().setEnrollmentStatus(
				(EnrollmentStatus) ((LookupService) applicationContext.getBean("lookupService")).getByCode(EnrollmentStatus.class, status));
		persons.save(p);
		SiteIdentity s = new SiteIdentity();
		s.setVaFacility(site);
		((IdentityIndex) applicationContext.getBean("psDelegateService")).addSite(p.getVPIDEntityKey(), s);
		return p;
	}

	public void testReDeterminationCountsNotEnrolledPerSite() throws Exception {
		VAFacility hec = ((LookupService) applicationContext.getBean("lookupService")).getVaFacilityByCode("HEC");
		// All three persons share one site and differ only in status, so the count reflects only
		// the status.
		Person out = person("DECEASED", hec), in = person("VERIFIED", hec), out2 = person("CANCELLED_DECLINED", hec);
		// The service fills this map keyed by facility; it starts empty so the only entry is the
		// one the call writes.
		Map stats = new HashMap();
		EGTService egt = (EGTService) applicationContext.getBean("egtService");
		egt.updateEnrollmentWithNewEGTSetting(Arrays.asList(new Object[] { out.getIdentifier(), in.getIdentifier(), out2.getIdentifier() }),
				setting(0), stats);
		// Of the three HEC persons, the DECEASED and CANCELLED_DECLINED ones are counted and the
		// VERIFIED one is not, so the facility maps to 2.
		assertEquals(new Integer(2), stats.get(hec));
	}
}
