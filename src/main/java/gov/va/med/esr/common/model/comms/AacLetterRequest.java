/*
 * Holds one letter print request as a keyed entity: the comms log entry it belongs to, the
 * template form number, the print request XML and a dupe-check string. The ending of the
 * dupe-check string sets the letter kind: ':S' means spouse, ':D' means dependent, and anything
 * else means veteran. Equality and hashing follow the identifier once it is set, and fall back to
 * object identity before that.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

public class AacLetterRequest extends AbstractKeyedEntity {
	
	private static final long serialVersionUID = -1345213095749729817L;
	
	public static final String DUPE_CHECK_DELIMITER = ":";
	public static final String VETERAN_LETTER = "V";
	public static final String SPOUSE_LETTER = "S";
	/**
	 * Built as ':S' here and ':D' below, so the kind tests match the delimiter and the code
	 * together; a string ending in a plain 'S' without the colon matches neither.
	 */
	private static final String SPOUSE_LETTER_SUFFIX = DUPE_CHECK_DELIMITER + SPOUSE_LETTER;
	public static final String DEPENDENT_LETTER = "D";
	private static final String DEPENDENT_LETTER_SUFFIX = DUPE_CHECK_DELIMITER + DEPENDENT_LETTER;

	private int hashValue = 0;
	
	private CommsLogEntry commsLogEntry;
		
	private String commsPrintRequestDupeCheck;
	
	private String commsTemplateFormNumber;
		
    private String commsPrintRequestXml;
    
	public AacLetterRequest() {
		super();
	}
	
	/**
	 * Veteran is the default: null, '123:V' and '123' all give true, and only a ':S' or ':D'
	 * ending, as in '123:D', gives false, so exactly one of the three kind tests is true for any
	 * value.
	 */
	public boolean isVeteranLetter() {
		boolean result = true;
		if ( (commsPrintRequestDupeCheck != null) && 
			 (commsPrintRequestDupeCheck.endsWith(SPOUSE_LETTER_SUFFIX) || commsPrintRequestDupeCheck.endsWith(DEPENDENT_LETTER_SUFFIX)) ) {
				result = false;
		}
		
		return result;
	}
	
	public boolean isSpouseLetter() {
		return (commsPrintRequestDupeCheck != null) && commsPrintRequestDupeCheck.endsWith(SPOUSE_LETTER_SUFFIX);
	}
	
	public boolean isDependentLetter() {
		return (commsPrintRequestDupeCheck != null) && commsPrintRequestDupeCheck.endsWith(DEPENDENT_LETTER_SUFFIX);
	}

	/**
	 * @return the commsLogEntry
	 */
	public CommsLogEntry getCommsLogEntry() {
		return commsLogEntry;
	}
	/**
	 * @param commsLogEntry the commsLogEntry to set
	 */
	public void setCommsLogEntry(CommsLogEntry commsLogEntry) {
		this.commsLogEntry = commsLogEntry;
	}
	/**
	 * @return the commsPrintRequestDupeCheck
	 */
	public String getCommsPrintRequestDupeCheck() {
		return commsPrintRequestDupeCheck;
	}
	/**
	 * @param commsPrintRequestDupeCheck the commsPrintRequestDupeCheck to set
	 */
	public void setCommsPrintRequestDupeCheck(String commsPrintRequestDupeCheck) {
		this.commsPrintRequestDupeCheck = commsPrintRequestDupeCheck;
	}
	
	public String getCommsTemplateFormNumber() {
		return commsTemplateFormNumber;
	}

	public void setCommsTemplateFormNumber(String commsTemplateFormNumber) {
		this.commsTemplateFormNumber = commsTemplateFormNumber;
	}

	/**
	 * @return the commsPrintRequestXml
	 */
	public String getCommsPrintRequestXml() {
		return commsPrintRequestXml;
	}

	/**
	 * @param commsPrintRequestXml the commsPrintRequestXml to set
	 */
	public void setCommsPrintRequestXml(String commsPrintRequestXml) {
		this.commsPrintRequestXml = commsPrintRequestXml;
	}
	
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof AacLetterRequest)) 
			return false;
		AacLetterRequest that = (AacLetterRequest) rhs;
		// When both identifiers are set, they alone decide equality, so two instances loaded for
		// the same row are equal; if either is null, only the same instance is equal, even against
		// one with identical fields.
		if ( (this.getIdentifier() != null) && (that.getIdentifier() != null) ) {
			if (!this.getIdentifier().equals(that.getIdentifier())) 
				return false;
			return true;
		}
		return this == that;
	}

	@Override
	public int hashCode() {
		// The hash is cached once the identifier is set and reused while nonzero. It is 17 * 37 plus the
		// identifier's hash, or 629 when the identifier is null.
		if (hashValue == 0) {
			int result = 17;
			int identifierValue = this.getIdentifier() == null ? 0 : this
					.getIdentifier().hashCode();
			result = result * 37 + identifierValue;
			// Leaving hashValue unset here lets the hash change to the identifier-based value once
			// an identifier is assigned; a result of 0 is likewise never kept and is recomputed on
			// each call.
			if (this.getIdentifier() == null)
				return result;
			this.hashValue = result;
		}
		return this.hashValue;
	}
}
