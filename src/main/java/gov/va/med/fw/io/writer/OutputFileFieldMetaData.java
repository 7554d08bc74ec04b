package gov.va.med.fw.io.writer;

import gov.va.med.fw.io.FileFieldMetaData;
import gov.va.med.fw.util.InvalidConfigurationException;

import org.apache.commons.lang.StringUtils;

public class OutputFileFieldMetaData extends FileFieldMetaData {
	
	private static char DEFAULT_FILLER_VALUE = ' ';
	
	private boolean beginNewLine;

	private String sectionHeader;
	
	private int fillerCount; // default is 0 (or false)
	
	private String fillerValue;

	/**
	 * Truncates the transformed value to the max length, abbreviating it when the max length allows.
	 */
	@Override
	public Object transform(Object rawValue) {
		// Blank values are returned untransformed. commons-lang abbreviate needs a width of at
		// least 4, so shorter maximums use a plain cut. Example: max 10 turns "abcdefghijklmno"
		// into "abcdefg...".
		Object transformedValue = super.transform(rawValue);
		if (getMaxLength() > 0 && transformedValue != null) {
			String value = transformedValue.toString();
			if (StringUtils.isNotBlank(value)) {
				if (getMaxLength() < 4)
					transformedValue = value.substring(0, Math.min(value.length(), getMaxLength()));
				else
					transformedValue = StringUtils.abbreviate(value, getMaxLength());
			}
		}
		return transformedValue;
	}

	public String getSectionHeader() {
		return sectionHeader;
	}

	public void setSectionHeader(String sectionHeader) {
		this.sectionHeader = sectionHeader;
	}

	public boolean isSectionHeaderField() {
		// Any non-null header, even an empty one, makes this a header field.
		return sectionHeader != null;
	}


	public boolean isBeginNewLine() {
		return this.beginNewLine;
	}

	public void setBeginNewLine(boolean beginNewLine) {
		this.beginNewLine = beginNewLine;
	}

	/** 
	 * @return the number of fillerCharacters to add for this file
	 */
	public int getFillerCount() { 
		return this.fillerCount; 
	} 
	
	public void setFillerCount(int fillerCount) { 
		this.fillerCount = fillerCount; 
	} 
	
	/** 
	 * @return whether this is a filler field
	 */ 

	public boolean isFillerField() { 
		return this.fillerCount != 0; 
	} 
	
	public String getFillerValue() {
		return this.fillerValue;
	}

	/* (non-Javadoc)
	 * @see gov.va.med.fw.io.FileFieldMetaData#afterPropertiesSet()
	 */
	@Override
	public void afterPropertiesSet() {
		this.verifySettings();
		if(this.fillerCount < 0) 
			throw new InvalidConfigurationException("fillerCount must be positive number"); 

		if(!this.isFixedWidthFormat() && this.getName() == null && !this.isSectionHeaderField() && this.fillerCount == 0) 
			throw new InvalidConfigurationException("Name is required"); 

		// An unnamed fixed-width field takes its filler count from its positions. Example: start 5
		// and end 9 give 5 fillers.
		if(this.isFixedWidthFormat() && this.getName() == null && this.fillerCount == 0) {
			//if fixed width format does not require count of fillers as will be deducible from last field with name
			fillerCount = getEndPosition() - getStartPosition() + 1;
		}
		
		// This runs after the deduction above, which applies only to unnamed fields, so it rejects
		// only an explicit count on a named field.
		if(this.fillerCount != 0 && this.getName() != null) 
			throw new InvalidConfigurationException("Can not have filler count when there is a property name"); 
		
		// The filler value is fillerCount spaces. It stays null when the count is 0.
		if(fillerCount > 0) {			
			StringBuffer buf = new StringBuffer(this.fillerCount);
			for(int i = 0;i < this.fillerCount;i++)
				buf.append(DEFAULT_FILLER_VALUE);
			this.fillerValue = buf.toString();
		}
	}
}
