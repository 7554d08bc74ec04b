/*
 * Checks the lookup code classes: constants whose name equals their code, finding the constant for
 * a code string, ServicePeriod rules against non-veteran eligibility codes and its
 * name-and-date-range text, and how EnrollmentPriorityGroup sorts by code.
 */
package gov.va.med.esr.common.model.lookup;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class LookupCodeTest {

	@Test
	public void codesAreFoundByTheirName() throws Exception {
		assertEquals(ServicePeriod.CODE_ARMY.getName(), ServicePeriod.CODE_ARMY.getCode());
		ServicePeriod army = new ServicePeriod();
		army.setCode("A");
		assertSame(ServicePeriod.CODE_ARMY, army.getCodeObject());
		// An unknown code yields null, not an exception.
		assertNull(ServicePeriod.Code.getByCode("no such code"));

		// in a class loader of its own, the lookup class is not yet loaded when its Code class is
		String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[path.length];
		for (int i = 0; i < path.length; i++)
			urls[i] = new File(path[i]).toURI().toURL();
		// With a null parent, the loader loads every class again from the class path, so no static
		// state is shared with classes already loaded in this JVM.
		try (URLClassLoader fresh = new URLClassLoader(urls, null)) {
			// Passing false leaves the Code class uninitialized, and the calls below use
			// reflection because this freshly loaded class is a different type from the one
			// compiled against.
			Class code = Class.forName(ComMailingStatusType.Code.class.getName(), false, fresh);
			// getByCode must find the constant even though the enclosing lookup class was never
			// initialized beforehand.
			assertEquals("MAILED_BY_CMS", code.getMethod("getCode").invoke(code.getMethod("getByCode", String.class).invoke(null, "MAILED_BY_CMS")));
		}
	}

	@Test
	public void servicePeriodRules() {
		ServicePeriod army = new ServicePeriod();
		army.setCode(ServicePeriod.CODE_ARMY.getCode());
		assertTrue(army.isSubSetForNonVeteranCode(EligibilityType.OTHER_FEDERAL_AGENCY.getCode()));
		assertFalse(army.isSubSetForNonVeteranCode(EligibilityType.COLLATERAL_OF_VETERAN.getCode()));
		// A null code yields false rather than throwing.
		assertFalse(army.isSubSetForNonVeteranCode(null));

		army.setName("Army");
		assertEquals("Army", army.getNameAndDateRange());
		army.setStartDate(new GregorianCalendar(2000, Calendar.JANUARY, 2).getTime());
		// With only a start date, the range is shown open-ended and the date is formatted as
		// month/day/year.
		assertEquals("Army - (01/02/2000 to ...)", army.getNameAndDateRange());
	}

	@Test
	public void priorityGroupsSortByCode() {
		List groups = new ArrayList();
		String[] codes = { "3", "1", null };
		for (int i = 0; i < codes.length; i++) {
			EnrollmentPriorityGroup group = new EnrollmentPriorityGroup();
			group.setCode(codes[i]);
			groups.add(group);
		}
		// A null code sorts before any code.
		Collections.sort(groups);
		assertNull(((EnrollmentPriorityGroup) groups.get(0)).getCode());
		assertEquals("1", ((EnrollmentPriorityGroup) groups.get(1)).getCode());
	}
}
