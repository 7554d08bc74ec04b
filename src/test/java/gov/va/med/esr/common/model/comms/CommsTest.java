/*
 * Checks how CommsImportStatistics tallies error, reject and mailed file records per form number,
 * and how a CommsLogEntry reports its mailing status and behaves when cloned. Counts are kept per
 * form number in tables, and error and reject reasons are gathered into sets per form number.
 */
package gov.va.med.esr.common.model.comms;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.lookup.ComMailingStatusType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class CommsTest {

	@Test
	public void importStatisticsCountPerFormNumber() {
		CommsImportStatistics stats = new CommsImportStatistics();
		// Three F1 records are given, but the per-form count must be 2, while all four error
		// records raise the file record count. The F1 reason set merges E1 and E2, and the
		// repeated E1 appears only once.
		stats.updateErrorStatistics(new ErrorFileEntry("F1", null, null, "E1", null), true);
		stats.updateErrorStatistics(new ErrorFileEntry("F1", null, null, "E1", null), false);
		stats.updateCmsErrorStatistics(new CmsErrorFileEntry("F1", null, null, null, null, "E2"), true);
		// a record without form number is only counted
		stats.updateErrorStatistics(new ErrorFileEntry(null, null, null, "E3", null), true);
		assertEquals(4, stats.getErrorFileRecordCount());
		assertEquals(new Integer(2), stats.getErrorPerTypeNumberTable().get("F1"));
		assertEquals(new HashSet(Arrays.asList(new String[] { "E1", "E2" })), stats.getErrorReasonPerLetterTypeTable().get("F1"));
		// Only F1 has a reason entry.
		assertEquals(1, stats.getErrorReasonPerLetterTypeTable().size());

		stats.updateRejectStatistics(new RejectFileEntry("F2", null));
		// A reject with no reason still counts toward F2 but adds nothing to its reason set.
		stats.updateRejectStatistics(new RejectFileEntry("F2", "R1"));
		assertEquals(new Integer(2), stats.getRejectPerTypeNumberTable().get("F2"));
		assertEquals(new HashSet(Arrays.asList(new String[] { "R1" })), stats.getRejectReasonPerLetterTypeTable().get("F2"));

		stats.updateMailedStatistics(new MailedFileEntry("F3"));
		// A mailed record with no form number still counts toward the total of 2.
		stats.updateMailedStatistics(new MailedFileEntry(null));
		assertEquals(2, stats.getMailedFileRecordCount());
		assertEquals(new Integer(1), stats.getMailedPerTypeNumberTable().get("F3"));
	}

	@Test
	public void logEntryMailingStatusAndCopy() {
		CommsLogEntry entry = new CommsLogEntry();
		entry.setIdentifier(new BigDecimal("9"));
		ComMailingStatusType rejected = new ComMailingStatusType(), mailed = new ComMailingStatusType();
		rejected.setCode(ComMailingStatusType.REJECT_BY_CMS.getCode());
		mailed.setCode(ComMailingStatusType.MAILED_BY_CMS.getCode());
		entry.addMailingStatus(rejected);
		assertFalse(entry.isMailedByAAC());

		// The clone has its own mailing statuses: adding MAILED_BY_CMS to it leaves the original
		// unmailed, while both keep the same entity key.
		CommsLogEntry copy = (CommsLogEntry) entry.clone();
		copy.addMailingStatus(mailed);
		assertTrue(copy.isMailedByAAC());
		assertFalse(entry.isMailedByAAC());
		assertEquals(entry.getEntityKey(), copy.getEntityKey());
		try {
			// A null status is refused with IllegalArgumentException.
			entry.addMailingStatus(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
