/*
 * Saves a state and checks that PersonHelperService finds it by code or by name in any letter case
 * and returns null for an unknown state or VPID. It also checks that a long VPID turned back
 * through getICNChecksum yields the short form it came from.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;

/** PersonHelperService as the NCOA address file process uses it: states by code or name, ICN checksum. */
public class PersonHelperServiceTest extends AppTestCase {

	public void testStatesAndIcnChecksum() throws Exception {
		State tx = new State();
		tx.setCode("TX");
		tx.setName("Texas");
		((DAOOperations) applicationContext.getBean("dao")).saveObject(tx);
		PersonHelperService helper = (PersonHelperService) applicationContext.getBean("personHelperService");
		assertEquals("Texas", helper.getStateFromCodeOrName("TX").getName());
		// The lower-case text still matches the name Texas, so name matching ignores case.
		assertEquals("TX", helper.getStateFromCodeOrName("texas").getCode());
		assertNull(helper.getStateFromCodeOrName("Nowhere"));
		// Converting to the long VPID and back through getICNChecksum returns the original text.
		assertEquals("1012345678V123456", helper.getICNChecksum(VPIDEntityKeyImpl.getLongVPID("1012345678V123456")));
		assertNull(helper.getPersonTraitsByVPID("none"));
	}
}
