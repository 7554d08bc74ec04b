/*
 * Tests the service value objects and their enums: which locations count as available and in what
 * order, when a location's own address is its target, when two versions are compatible, and how
 * names and numbers parse to enum values.
 */
package gov.va.med.soa.utils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.va.med.soa.utils.enum_.ServiceStateEnum;
import gov.va.med.soa.utils.enum_.TechnologyType;

import org.junit.Test;

public class SoaValueObjectsTest
{
	private static ServiceLocationVO location(ServiceStateEnum state, int priority, String url)
	{
		ServiceLocationVO location = new ServiceLocationVO();
		location.setState(state);
		location.setPriority(priority);
		location.setUrl(url);
		return location;
	}

	@Test
	public void sortAvailableLocationsKeepsOnlyAvailableOnesByPriority()
	{
		ServiceInfoVO info = new ServiceInfoVO();
		info.addLocation(location(ServiceStateEnum.AVAILABLE, 3, "c"));
		info.addLocation(location(ServiceStateEnum.RETIRED, 1, "r"));
		info.addLocation(location(null, 0, "n"));
		// fromInt of the _AVAILABLE code gives a value equal to AVAILABLE.
		info.addLocation(location(ServiceStateEnum.fromInt(ServiceStateEnum._AVAILABLE), 2, "b"));
		info.addLocation(location(ServiceStateEnum.AVAILABLE, 3, "d"));
		// Keeps b (2), c (3) and d (3). RETIRED and null states are dropped, lower priority comes
		// first, and the tie keeps c before d in the order they were added.
		info.sortAvailableLocations();
		assertEquals(3, info.getLocations().size());
		assertEquals("b", info.getServiceLocation(0).getUrl());
		assertEquals("c", info.getServiceLocation(1).getUrl());
		assertEquals("d", info.getServiceLocation(2).getUrl());
	}

	@Test
	public void targetIsTheLocationUnlessBlank()
	{
		ServiceLocationVO location = location(ServiceStateEnum.AVAILABLE, 0, "t3://h:1");
		// A location of spaces counts as blank, so the URL is the target.
		location.setLocation("  ");
		assertEquals("t3://h:1", location.getTarget());
		location.setLocation("jms/Q");
		assertEquals("jms/Q", location.getTarget());
	}

	@Test
	public void versionsAreCompatibleWhateverTheBuild()
	{
		ServiceVersionVO version = new ServiceVersionVO(1, 2, 3, 4);
		assertTrue(version.isCompatible(new ServiceVersionVO("1", "2", "3", "9")));
		assertFalse(version.isCompatible(new ServiceVersionVO("1", "2", "4", "4")));
		// 01 against 1 is not compatible, so the parts are not compared as numbers. equals ignores
		// the build, even a null one.
		assertFalse(version.isCompatible(new ServiceVersionVO("01", "2", "3", "4")));
		assertEquals(version, new ServiceVersionVO("1", "2", "3", null));
	}

	@Test
	public void enumsParseNamesIgnoringCaseAndFallBackToUnknown()
	{
		// Name parsing ignores case. An unknown or null name gives UNKNOWN, and so does the
		// _VITRIA_BW code.
		assertEquals(TechnologyType.EJB_REMOTE, TechnologyType.fromString("remoteejb"));
		assertEquals("WebService", TechnologyType.fromString("WEBSERVICE").toString());
		assertEquals(TechnologyType.UNKNOWN, TechnologyType.fromString("corba"));
		assertEquals(TechnologyType.UNKNOWN, TechnologyType.fromInt(TechnologyType._VITRIA_BW));
		assertEquals(ServiceStateEnum.AVAILABLE, ServiceStateEnum.fromString("available"));
		assertEquals(ServiceStateEnum.UNKNOWN, ServiceStateEnum.fromString(null));
		assertEquals("BALK", ServiceStateEnum.fromInt(2).toString());
	}
}
