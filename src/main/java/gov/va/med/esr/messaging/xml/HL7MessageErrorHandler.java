package gov.va.med.esr.messaging.xml;

import gov.va.med.fw.service.AbstractComponent;

import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * An implementation of <code>ErrorHandler</code> that translates and invalid message's validation
 * results into comprehensible exceptions.
 *  
 * 
 */
public class HL7MessageErrorHandler extends AbstractComponent implements ErrorHandler {
	
	/**
	 * Schema errors matching either ignorable pattern make error return without throwing. This one
	 * covers enumeration facet failures.
	 */
	private static final String ignorableErrorPattern_enumeration = "cvc-enumeration-valid: Value '.*' is not facet-valid with respect to enumeration '\\[.*\\]'\\. It " 
																	+ "must be a value from the enumeration\\.";
	private static final String ignorableErrorPattern_datatype = "cvc-datatype-valid\\.1\\.2\\.2: '.*' is not a valid value of list type '.*'\\.";
	
																	
	/**
	 * Group 1 captures the element name. It is letters and digits with an optional dot-and-number
	 * suffix, so for example pid.3 is captured as pid.3.
	 */
	private static final String invalidValuePattern_generic = "cvc-type.3.1.3: The value '.*' of element '([a-zA-Z0-9]+(?:\\.[0-9]+)?)' is not valid\\.";
	
	/**
	 * Group 1 captures the element name and group 2 captures the expected fixed value. The
	 * branches below compare against both.
	 */
	private static final String invalidValuePattern_valueConstraint = "cvc-elt\\.5\\.2\\.2\\.2\\.2: The value '.*' of element '([a-zA-Z0-9]+(?:\\.[0-9]+)?)' does not match "
																	+ "the \\{value constraint\\} value '(.*)'\\.";
	
	/**
	 * Group 1 captures the missing attribute name. The element name is matched but not captured.
	 */
	private static final String missingAttributePattern = "cvc-complex-type\\.4: Attribute '([a-zA-Z0-9]+)' must appear on element '[a-zA-Z0-9]+'\\.";
	
	/**
	 * Group 1 captures the first expected element. Because the trailing group repeats, Java keeps
	 * only its last repetition in group 2. For a message expecting PID, PD1 and NK1, group 1 is
	 * PID and group 2 is NK1. With a single expected element, group 2 is null.
	 */
	private static final String missingElementPattern = "cvc-complex-type\\.2\\.4\\.a: Invalid content was found starting with element '(?:\\{\"[^\"]*\":)?[a-zA-Z0-9]+(?:\\.[0-9]+)?\\}?'\\. One of "
																	+ "'\\{\"urn:esr-vha-gov:internal:hl7-messages\":([a-zA-Z0-9]+(?:\\.[0-9]+)?)"
																	+ "(?:, \"urn:esr-vha-gov:internal:hl7-messages\":([a-zA-Z0-9]+(?:\\.[0-9]+)?))*\\}' is expected\\.";
	
	private MessageSource messageSource;
	/**
	 * Names treated as segments when a missing element has no message of its own. When null,
	 * nothing counts as a segment.
	 */
	private Set knownSegments;
	
	
	public Set getKnownSegments() {
		return this.knownSegments;
	}
	
	public void setKnownSegments(Set knownSegments) {
		this.knownSegments = knownSegments;
	}
	
	
	public MessageSource getMessageSource() {
		return this.messageSource;
	}
	
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}
	
	
	/**
	 * Each process method throws an HL7MessageException on a match, so the first matching category
	 * wins. Unmatched errors fall through to processDefaultException, which always throws. Because
	 * of this, every error that is not ignored is rejected.
	 */
	public void error(SAXParseException e) throws SAXException {
		if ( !shouldIgnore(e) )  {
			processInvalidValuePatternMatch(e);
			processMissingAttributePatternMatch(e);
			processMissingElementPatternMatch(e);
			processDefaultException(e);
		}
	}
	
	/**
	 * Fatal errors and warnings are never filtered or translated. They are wrapped directly in an
	 * HL7MessageException.
	 */
	public void fatalError(SAXParseException e) throws SAXException {
		throw new HL7MessageException(e);
	}
	
	public void warning(SAXParseException e) throws SAXException {
		throw new HL7MessageException(e);
	}
	
	private boolean isSegment(String elementName)  {
		return this.knownSegments != null && this.knownSegments.contains(elementName);
	}
	
	/**
	 * Spring's MessageSource throws NoSuchMessageException for an unknown code. The process
	 * methods catch this to fall back to generic messages.
	 */
	private String getMessage(String code)  {
		return messageSource.getMessage(code, null, Locale.getDefault());
	}
	
	private String getMessage(String code, Object[] args)  {
		return messageSource.getMessage(code, args, Locale.getDefault());
	}
	
	private void processDefaultException(SAXParseException e) throws SAXException  {
		String errorMessage = getMessage("DEFAULT_MESSAGE");
		
		throw new HL7MessageException(errorMessage, e);		
	}
	
	/**
	 * Tests the generic invalid-value pattern first and then the value-constraint pattern. If
	 * neither matches, the method returns normally so that error can try the next category.
	 */
	private void processInvalidValuePatternMatch(SAXParseException e) throws SAXException  {
		String errorMessage = null;
		if ( this.logger.isDebugEnabled() )  {
			this.logger.debug("Testing for an invalid value pattern match");
			this.logger.debug("Pattern: " + invalidValuePattern_generic);
			this.logger.debug("Message: " + e.getMessage());
		}
		Pattern expression = Pattern.compile(invalidValuePattern_generic);
		Matcher matcher = expression.matcher(e.getMessage() );
		
		if ( matcher.matches() )  {
			String invalidValue = matcher.group(1);
			
			if ( this.logger.isDebugEnabled() )  {
				this.logger.debug("MATCH: Invalid value = " + invalidValue);
			}
			
			if ( invalidValue != null )  {
				try {
					// The code is built from the upper-cased element name, so pid.3 gives
					// INVALID_PID.3_VALUE. The HL7MessageException thrown inside the try is not a
					// NoSuchMessageException, so it escapes the catch. The catch runs only when
					// the code is undefined, and then it supplies the element name as the message
					// argument.
					errorMessage = getMessage("INVALID_" + invalidValue.toUpperCase() + "_VALUE");
					
					throw new HL7MessageException(errorMessage, e);
				} catch (NoSuchMessageException nsme) {
					errorMessage = getMessage("DEFAULT_INVALID_VALUE_WITH_FIELD", new Object[] {invalidValue});
					
					throw new HL7MessageException(errorMessage, e);
				}
			}
			
			errorMessage = getMessage("DEFAULT_INVALID_VALUE");
			
			throw new HL7MessageException(errorMessage, e);
		}
		
		if ( this.logger.isDebugEnabled() )  {
			this.logger.debug("Pattern: " + invalidValuePattern_valueConstraint);
			this.logger.debug("Message: " + e.getMessage());
		}
		expression = Pattern.compile(invalidValuePattern_valueConstraint);
		matcher = expression.matcher(e.getMessage() );
		
		if ( matcher.matches() )  {
			String invalidValue = matcher.group(1);
			String expectedValue = matcher.group(2);
			
			if ( this.logger.isDebugEnabled() )  {
				this.logger.debug("MATCH: Invalid value = " + invalidValue);
			}
			
			// For element hd.1, the expected value selects a specific message code. Any other
			// element or expected value gets DEFAULT_INVALID_VALUE.
			if ( "hd.1".equals(invalidValue) && "MVR".equals(expectedValue) )  {
				
				errorMessage = getMessage("INVALID_MSH.3_VALUE");
				
				throw new HL7MessageException(errorMessage, e);
			}
			
			if ( "hd.1".equals(invalidValue) && "EDB eGate".equals(expectedValue) )  {
				
				errorMessage = getMessage("INVALID_MSH.5_VALUE");
				
				throw new HL7MessageException(errorMessage, e);
			}
			
			if ( "hd.1".equals(invalidValue) && "200".equals(expectedValue) )  {
				
				errorMessage = getMessage("INVALID_MSH.6_VALUE");
				
				throw new HL7MessageException(errorMessage, e);
			}
			
			errorMessage = getMessage("DEFAULT_INVALID_VALUE");
			
			throw new HL7MessageException(errorMessage, e);
		}
	}
	
	/**
	 * Only fieldDelimiter and the four encoding-character attributes are translated. Any other
	 * missing attribute returns normally and falls through to the missing-element check and then
	 * to the default message.
	 */
	private void processMissingAttributePatternMatch(SAXParseException e) throws SAXException  {
		String errorMessage = null;
		if ( this.logger.isDebugEnabled() )  {
			this.logger.debug("Testing for missing attribute pattern match");
			this.logger.debug("Pattern: " + missingAttributePattern);
			this.logger.debug("Message: " + e.getMessage());
		}
		Pattern expression = Pattern.compile(missingAttributePattern);
		Matcher matcher = expression.matcher(e.getMessage() );
		
		if ( matcher.matches() )  {
			String missingAttribute = matcher.group(1);
			
			if ( this.logger.isDebugEnabled() )  {
				this.logger.debug("MATCH: Missing attribute = " + missingAttribute);
			}
			
			if ( "fieldDelimiter".equals(missingAttribute) )  {
				
				errorMessage = getMessage("MISSING_FIELD_SEPARATOR");
				
				throw new HL7MessageException(errorMessage, e);
			}
			
			if ( "componentDelimiter".equals(missingAttribute) || "subComponentDelimiter".equals(missingAttribute) 
					|| "repeatingFieldDelimiter".equals(missingAttribute) || "escapeCharacter".equals(missingAttribute) )  {
				
				errorMessage = getMessage("MISSING_ENCODING_CHARACTERS");
				
				throw new HL7MessageException(errorMessage, e);
			}
		}
	}
	
	/**
	 * Translates a missing or unexpected element into a message for the first expected element
	 * that has a specific code, or that is a known segment.
	 */
	private void processMissingElementPatternMatch(SAXParseException e) throws SAXException  {
		String errorMessage = null;
		if ( this.logger.isDebugEnabled() )  {
			this.logger.debug("Testing for missing element pattern match");
			this.logger.debug("Pattern: " + missingElementPattern);
			this.logger.debug("Message: " + e.getMessage());
		}
		Pattern expression = Pattern.compile(missingElementPattern);
		Matcher matcher = expression.matcher(e.getMessage() );
		
		if ( matcher.matches() )  {
			// Tries group 1 and then group 2, skipping a null group. A name with a defined
			// MISSING_<NAME>_ELEMENT code throws that message. An undefined name that is a known
			// segment throws DEFAULT_MISSING_SEGMENT. Otherwise the loop moves on to the next
			// group.
			for ( int counter = 1; counter <= matcher.groupCount(); counter++ )  {
				String missingElement = matcher.group(counter);
				
				if ( this.logger.isDebugEnabled() )  {
					this.logger.debug("MATCH: Missing element = " + missingElement);
				}
				
				if ( missingElement != null )  {
					try {
						errorMessage = getMessage("MISSING_" + missingElement.toUpperCase() + "_ELEMENT");
						
						throw new HL7MessageException(errorMessage, e);
					} catch (NoSuchMessageException nsme) {
						if ( isSegment(missingElement) )  {
							errorMessage = getMessage("DEFAULT_MISSING_SEGMENT");
							
							throw new HL7MessageException(errorMessage, e);
						}
					}
				}
			}
			
			// Reached only when no captured name had its own code or was a known segment.
			errorMessage = getMessage("DEFAULT_MISSING_ELEMENT");
			
			throw new HL7MessageException(errorMessage, e);
		}
	}
	
	/**
	 * Returns true if the message matches either ignorable pattern. The enumeration pattern is
	 * tried first, and the datatype pattern is tried only when that fails.
	 */
	private boolean shouldIgnore(SAXParseException e)  {
		if ( this.logger.isDebugEnabled() )  {
			this.logger.debug("Testing for an exception that can be ignored");
		}
		
		String message = e.getMessage();
		
		return shouldIgnore(ignorableErrorPattern_enumeration, message) ||
			   shouldIgnore(ignorableErrorPattern_datatype, message);
	}
	
	private boolean shouldIgnore(String pattern, String message)  {
		if ( this.logger.isDebugEnabled() )  {
			this.logger.debug("Pattern: " + pattern);
			this.logger.debug("Message: " + message);
		}
		
		// Compiled on every call, and matches requires the whole message to fit the pattern, not
		// just a substring.
		Pattern expression = Pattern.compile(pattern);
		Matcher matcher = expression.matcher(message);
		
		return matcher.matches();
	}
}
