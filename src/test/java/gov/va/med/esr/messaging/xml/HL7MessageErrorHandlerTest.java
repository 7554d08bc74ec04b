/*
 * Each case wraps a body in an ORU_Z07 root in the internal HL7 namespace and validates it against
 * /esr/hl7-test.xsd, with the hl7MessageErrorHandler bean as error handler. validate returns the
 * message of the HL7MessageException that the handler throws, or null when the document is valid.
 */
package gov.va.med.esr.messaging.xml;

import gov.va.med.fw.AppTestCase;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

/**
 * Schema-validation errors of XML HL7 messages, as this JDK words them, become the messages their
 * keys name.
 */
public class HL7MessageErrorHandlerTest extends AppTestCase {

	private String validate(String body) throws Exception {
		Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(getClass().getResource("/esr/hl7-test.xsd")).newValidator();
		// The handler turns the first schema error into an HL7MessageException that leaves
		// validate, so only one message is ever reported per document.
		validator.setErrorHandler((HL7MessageErrorHandler) applicationContext.getBean("hl7MessageErrorHandler"));
		try {
			validator.validate(new StreamSource(new StringReader("<ORU_Z07 xmlns=\"urn:esr-vha-gov:internal:hl7-messages\">" + body + "</ORU_Z07>")));
			return null;
		} catch (HL7MessageException e) {
			return e.getMessage();
		}
	}

	public void testErrorsBecomeMessages() throws Exception {
		String msh = "<MSH fieldDelimiter=\"|\"><MSH.3><hd.1>MVR</hd.1></MSH.3></MSH>";
		// The first body is the valid reference. Each later body changes one thing: an unexpected
		// ZEN segment, a missing PID.7, sex Q, sending application X, or no fieldDelimiter
		// attribute.
		assertNull(validate(msh + "<PID><PID.7>2001-01-01</PID.7><PID.8>M</PID.8></PID>"));
		assertEquals("The message lacks a required segment.", validate(msh + "<ZEN/>"));
		assertEquals("The message lacks a required element.", validate(msh + "<PID><PID.8>M</PID.8></PID>"));
		assertEquals("The sex (PID-8) is not valid.", validate(msh + "<PID><PID.7>2001-01-01</PID.7><PID.8>Q</PID.8></PID>"));
		assertEquals("The sending application (MSH-3) must be MVR.", validate("<MSH fieldDelimiter=\"|\"><MSH.3><hd.1>X</hd.1></MSH.3></MSH>"));
		assertEquals("The field separator (MSH-1) is missing.", validate("<MSH><MSH.3><hd.1>MVR</hd.1></MSH.3></MSH>"));
	}
}
