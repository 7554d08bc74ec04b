package gov.va.med.esr.messaging.xml;

import org.xml.sax.SAXException;

/**
 * A type of exception generated when validating an invalid HL7 message.
 *  
 * 
 */
public class HL7MessageException extends SAXException {
	private static final long serialVersionUID = -2567616473965132323L;
	
	/**
	 * Extends SAXException so the ErrorHandler callbacks can throw it and end the parse.
	 */
	public HL7MessageException(String msg) {
		super(msg);
	}
	
	public HL7MessageException(Exception e) {
		super(e);
	}
	
	public HL7MessageException(String msg, Exception e) {
		super(msg, e);
	}
}
