/*
 * Tests the system parameter DAO's listing, lookup by name, versioned update and failure on a
 * duplicate name. Also tests how the EGT setting DAO picks the active setting, with or without an
 * as-of date, and which settings it treats as future. Each test takes its DAO from the context and
 * saves rows through a small helper.
 */
package gov.va.med.esr.common.persistent.system;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.system.SystemParameter;
import gov.va.med.esr.common.persistent.ee.EGTSettingDAO;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

/**
 * System parameters and EGT settings.
 */
public class SettingsDAOTest extends AppTestCase {

	private SystemParameter parameter(SystemParameterDAO dao, String name, String value) throws Exception {
		SystemParameter parameter = new SystemParameter();
		parameter.setName(name);
		parameter.setValue(value);
		dao.saveObject(parameter);
		return parameter;
	}

	public void testSystemParametersAllAndByName() throws Exception {
		SystemParameterDAO dao = (SystemParameterDAO) applicationContext.getBean("systemParameterDAO");
		parameter(dao, SystemParameter.RETRANSMIT_DAYS, "7");
		SystemParameter active = parameter(dao, SystemParameter.HANDBOOK_ACTIVE, "Y");
		List all = dao.findAll();
		assertEquals(2, all.size());
		// The handbook parameter, saved second, comes first in findAll, so the list is not in save
		// order.
		assertSame(active, all.get(0));
		assertEquals("7", dao.getByName(SystemParameter.RETRANSMIT_DAYS).getValue());
		assertNull(dao.getByName("none"));

		active.setValue("N");
		dao.update(Collections.singleton(active));
		dao.flush();
		// After one update and a flush, the version reads 1.
		assertEquals(Integer.valueOf(1), active.getVersion());
		// A second row with an existing name makes getByName throw DAOException instead of picking
		// one of the two.
		parameter(dao, SystemParameter.RETRANSMIT_DAYS, "8");
		try {
			dao.getByName(SystemParameter.RETRANSMIT_DAYS);
			fail("duplicate name");
		} catch (DAOException expected) {
		}
	}

	private EGTSetting egt(EGTSettingDAO dao, Date effective, boolean current, boolean disabled) throws Exception {
		EGTSetting egt = new EGTSetting();
		egt.setEffectiveDate(effective);
		egt.setCurrent(Boolean.valueOf(current));
		egt.setDisable(Boolean.valueOf(disabled));
		dao.saveObject(egt);
		return egt;
	}

	public void testEGTSettingsActiveAsOfAndFuture() throws Exception {
		EGTSettingDAO dao = (EGTSettingDAO) applicationContext.getBean("egtSettingDAO");
		Date now = new Date();
		EGTSetting old = egt(dao, DateUtils.addYears(now, -3), false, true);
		EGTSetting current = egt(dao, DateUtils.addYears(now, -1), true, false);
		EGTSetting future = egt(dao, DateUtils.addYears(now, 1), false, false);
		egt(dao, DateUtils.addYears(now, 2), false, true);

		// With no date, the current-flagged setting is returned. With a date, the assertions
		// expect the latest setting already effective by then, whether or not it is disabled: two
		// years back gives the disabled three-year-old setting, and four years back gives null.
		assertSame(current, dao.getActive());
		assertSame(old, dao.getActive(DateUtils.addYears(now, -2)));
		assertSame(current, dao.getActive(now));
		assertNull(dao.getActive(DateUtils.addYears(now, -4)));
		// Only the enabled setting dated after now counts as future; the disabled one two years
		// ahead is left out.
		assertEquals(Collections.singleton(future), dao.getFutureEGTSettings());
	}
}
