/*
 * Saves comms and handbook entities through the generic "dao" bean, then checks that each
 * specialised comms DAO from the Spring context finds, counts or deletes them. The two tests do
 * not depend on each other. Entities written by one bean are read back through another within the
 * same test, which is why identity checks with assertSame can succeed.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.model.comms.CommsBulletin;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.persistent.comms.CommsEmailBulletinDAO;
import gov.va.med.esr.common.persistent.comms.DeliveryPreferenceDAO;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.Arrays;

/** Comms and handbooks: bulletins, batch requests, document receipts, delivery preferences. */
public class HandbookDAOTest extends AppTestCase {

	/**
	 * Generic DAO used only to save entities that the specialised DAOs are then asked to find.
	 */
	private DAOOperations dao;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (DAOOperations) applicationContext.getBean("dao");
	}

	/**
	 * Returns the raw bean, so each caller casts it to the DAO interface it expects.
	 */
	private Object bean(String name) {
		return applicationContext.getBean(name);
	}

	public void testBulletins() throws Exception {
		CommsEmailBulletinDAO bulletins = (CommsEmailBulletinDAO) bean("commsEmailBulletinDAO");
		CommsBulletin bulletin = new CommsBulletin();
		bulletin.setCommsBulletinName("B1");
		bulletins.insert(bulletin);
		assertSame(bulletin, bulletins.findEmailBulletinByName("B1"));
		// The id lookup takes the identifier as a string, so the insert must already have assigned
		// one.
		assertSame(bulletin, bulletins.findEmailBulletinById(bulletin.getIdentifier().toString()));
	}

	public void testBatchRequestsReceiptsAndPreferences() throws Exception {
		HandBookBatchRequest done = new HandBookBatchRequest(), open = new HandBookBatchRequest();
		done.setBatchReleaseSize("25");
		// Takes the first row of whatever status types exist, so the lookup table must not be
		// empty. The other request keeps no status at all.
		done.setHandBookRequestStatus((HandBookRequestStatusType) dao.find("from HandBookRequestStatusType").get(0));
		dao.saveObject(done);
		dao.saveObject(open);
		HandbookBatchRequestDAO requests = (HandbookBatchRequestDAO) bean("handbookBatchRequestDAO");
		// Only the request saved without a status is expected among the new request ids.
		assertEquals(Arrays.asList(new Object[] { open.getIdentifier() }), requests.getNewHandBookBatchRequestIds());
		// The release size is stored as the string "25" and is expected back as the number 25.
		assertEquals(25, requests.getEstRecordCountForBatch(done.getIdentifier().toString()));
		assertEquals(2, requests.getHandBookBatchRequests().size());

		DocumentReceiptDAO receipts = (DocumentReceiptDAO) bean("documentReceiptDAO");
		// Two receipts for the same VPID, versions 1 and 2, with receipt strings "R1" and "R2".
		for (int v = 1; v <= 2; v++) {
			DocumentReceipt receipt = new DocumentReceipt();
			receipt.setPersonVpid("V1");
			receipt.setVersionNumber(String.valueOf(v));
			receipt.setReceiptString("R" + v);
			dao.saveObject(receipt);
		}
		assertEquals(2, receipts.findDocumentReceipts("V1").size());
		// The latest receipt is expected to be version 2, so its receipt string is "R2".
		DocumentReceipt latest = (DocumentReceipt) receipts.findLatestDocumentReceipts("V1").get(0);
		assertEquals("R2", latest.getReceiptString());
		assertSame(latest, receipts.findDocumentReceiptByVersion("V1", "2"));
		receipts.deleteDocumentReceipt(latest);
		// Once the latest receipt is deleted, looking it up by its receipt string is expected to
		// give null rather than throw.
		assertNull(receipts.findDocumentReceiptByReceiptString("R2"));
		Directory directory = new Directory();
		directory.setInUseFlag("Y");
		dao.saveObject(directory);
		// The directory saved with in-use flag "Y" is expected to be the active one. The method
		// name is used as declared.
		assertSame(directory, receipts.getActiveVBRDirectoty());

		DeliveryPreference preference = new DeliveryPreference();
		preference.setPersonId(new BigDecimal(7));
		dao.saveObject(preference);
		// The person id is saved as BigDecimal 7 but queried with the string "7".
		assertSame(preference, ((DeliveryPreferenceDAO) bean("deliveryPreferenceDAO")).findDeliveryPreferenceByPersonId("7"));
	}
}
