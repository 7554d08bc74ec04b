package gov.va.med.esr.service.external.person;

import static org.junit.Assert.*;

import org.apache.commons.lang.SerializationUtils;
import org.junit.Test;

public class ExternalValueObjectsTest {

	static class Finder extends AbstractEntityFinder {
		Finder(String accountName, String notificationType, String surviving, String deprecated, String dfn, String station, String from, String to) {
			super(accountName, notificationType, surviving, deprecated, dfn, station, from, to);
		}
	}

	@Test
	public void requestsCarryTheirDataAcrossTheWire() {
		Finder finder = (Finder) SerializationUtils.clone(new Finder("acct", "MERGE", "S1", "D1", "dfn", "500", "F1", "T1"));
		assertNull(finder.getRequestName());
		assertEquals("MERGE", finder.getNotificationType());
		assertEquals("F1", finder.getFromVpid());
		assertEquals("T1", finder.getToVpid());
		assertTrue(finder.toString().indexOf("survivingVpid=S1") > 0);

		SpecialFactorsInfo factors = new SpecialFactorsInfo();
		factors.setAgentOrangeInd(Boolean.TRUE);
		factors.setAgentOrangeLocation("VIETNAM");
		factors = (SpecialFactorsInfo) SerializationUtils.clone(factors);
		assertEquals(Boolean.TRUE, factors.getAgentOrangeInd());
		assertEquals("VIETNAM", factors.getAgentOrangeLocation());
		// unset flags stay unknown
		assertNull(factors.isCampLejeuneInd());
	}
}
