/*
 * Checks that SystemParameter maps parameter names to capability names, with no entry for some
 * parameters, and that parameters sort by name.
 */
package gov.va.med.esr.common.model.system;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.lookup.Capability;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SystemParameterTest {

	private static SystemParameter parameter(String name) {
		SystemParameter parameter = new SystemParameter();
		parameter.setName(name);
		return parameter;
	}

	@Test
	public void parametersMapToCapabilitiesAndSortByName() {
		assertEquals(Capability.EDIT_FAILED_ATTEMPTS.getName(), SystemParameter.getCapabilityMap().get(SystemParameter.FAILED_ATTEMPTS));
		assertNull(SystemParameter.getCapabilityMap().get(SystemParameter.RETRANSMIT_DAYS_EGT));

		SystemParameter days = parameter(SystemParameter.RETRANSMIT_DAYS), attempts = parameter(SystemParameter.FAILED_ATTEMPTS);
		List parameters = Arrays.asList(new SystemParameter[] { days, attempts });
		// Sorting puts the failed-attempts parameter before the retransmit-days one; comparing a
		// parameter with a plain String instead of a SystemParameter returns 1.
		java.util.Collections.sort(parameters);
		assertEquals(Arrays.asList(new SystemParameter[] { attempts, days }), parameters);
		// anything else sorts first
		assertEquals(1, days.compareTo("Retransmit Days"));
	}
}
