/*
 * Checks handbook lookup by identifier outside a test transaction: an unknown numeric identifier
 * yields null, and one that is not a number raises a ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.service.HandBookService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.service.ServiceException;

/**
 * The handbook service methods the mailing-response jobs rest on, on committed rows.
 */
public class HandBookServiceImplTest extends AppTestCase {

	private HandBookService service;

	/**
	 * Returning false stops the test base from opening a transaction, so the service reads only
	 * committed rows.
	 */
	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	protected void customSetUp() throws Exception {
		super.customSetUp();
		service = (HandBookService) applicationContext.getBean("handBookService");
	}

	public void testIdentifierThatIsNoNumberIsAnErrorAndAnUnknownOneFindsNothing() throws Exception {
		customSetUp();
		// A well-formed but unknown number finds nothing and is not an error.
		assertNull(service.findHandBookByIdentifier("987654321"));
		try {
			// The letters in this identifier make the lookup fail with a ServiceException instead
			// of returning null.
			service.findHandBookByIdentifier("H400H-1");
			fail();
		} catch (ServiceException expected) {
		}
	}
}
