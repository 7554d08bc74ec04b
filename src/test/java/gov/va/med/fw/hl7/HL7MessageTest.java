/*
 * Parses one HL7 message whose delimiters differ from the usual ones and checks that typed segment
 * classes expose fields by name. The header's fourth character sets the field delimiter and the
 * next four the encoding characters, and every later segment is split on them.
 */
package gov.va.med.fw.hl7;

import static org.junit.Assert.*;

import gov.va.med.fw.hl7.segment.IN1;
import gov.va.med.fw.hl7.segment.PID;
import gov.va.med.fw.hl7.segment.ZEL;
import gov.va.med.fw.hl7.segment.ZMT;

import org.junit.Test;

public class HL7MessageTest {

	@Test
	public void parsesSegmentsFieldsAndEncodingCharacters() throws Exception {
		// '!' is the field delimiter and segments are split on both \r and \n, giving eight: MSH,
		// PID, ZEL, ZMT, IN1, two ZRD and ZXX.
		HL7Message message = new HL7Message("MSH!$*\\%!ESR!500!!\r"
				+ "PID!1!!!!DOE$JOHN!!19500101!!!!!!!!!!!!123456789\rZEL!1!V!\"\"!\r"
				+ "ZMT!1!20060101!C\nIN1!1!!!!!!!!!!!!!!!DOE$JANE!02\rZRD!1!0\rZRD!2!1\rZXX!1");
		assertEquals(8, message.getSegments().size());
		assertEquals("500", message.getMSHSegment().getSendingFacility());
		assertEquals("$", message.getMSHSegment().getComponentDelimiter());
		assertEquals("*", message.getMSHSegment().getRepeatDelimiter());
		assertEquals("%", message.getMSHSegment().getSubComponentDelimiter());
		PID pid = (PID) message.getSegment("PID");
		assertEquals("123456789", pid.getSSN());
		assertEquals("19500101", pid.getDOB());
		ZEL zel = (ZEL) message.getSegment("ZEL");
		assertEquals("V", zel.getEligibilityStatus());
		// The HL7 null value "" reads back as an empty string, while fields left empty read as
		// null.
		assertEquals("", zel.getEligibilityStatusDate());
		assertNull(zel.getEligibilityVerificationMethod());
		assertNull(zel.getUserEnrolleeSite());
		assertEquals("C", ((ZMT) message.getSegment("ZMT")).getMeansTestStatus());
		// Component delimiters are not split here, so the name keeps its $.
		assertEquals("DOE$JANE", ((IN1) message.getSegment("IN1")).getInsuredName());
		assertEquals(2, message.getZRDSegments().size());
		// A segment type with no class of its own is kept as a plain Segment.
		assertEquals(Segment.class, message.getSegment("ZXX").getClass());
		assertNull(message.getZSPSegment());
	}

	@Test(expected = InvalidMessageException.class)
	public void rejectsTextWithoutHeader() throws Exception {
		new HL7Message("PID|1").getSegments();
	}
}
