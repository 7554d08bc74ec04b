/*
 * Configures one field of a row through its setters, checked by afterPropertiesSet. A field counts
 * as fixed width when either position is above zero, and then it needs 1 <= start <= end or
 * configuration fails. transform hands the value and field name to the transformer, or passes the
 * value through when none is set.
 */
package gov.va.med.fw.io;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.InvalidConfigurationException;

/**
 * A field of a file row: the bean property it maps to, its columns in a fixed-width file
 * (1-based, inclusive), its maximum length and an optional transformer.
 */
public class FileFieldMetaData extends AbstractComponent {

	private String name;
	private int startPosition;
	private int endPosition;
	private int maxLength;
	private FieldTransformer fieldTransformer;

	public Object transform(Object rawValue) {
		return fieldTransformer == null ? rawValue : fieldTransformer.transformData(name, rawValue);
	}

	public boolean isFixedWidthFormat() {
		return startPosition > 0 || endPosition > 0;
	}

	/** @return the width from the positions, 0 when not fixed width */
	public int getFixedFieldWidth() {
		// Positions are inclusive, so columns 5 to 9 give a width of 9 - 5 + 1 = 5.
		return isFixedWidthFormat() ? endPosition - startPosition + 1 : 0;
	}

	protected void verifySettings() {
		// Setting only endPosition, say to 10, still marks the field as fixed width, and it fails
		// here because start is 0.
		if (isFixedWidthFormat() && (startPosition < 1 || endPosition < startPosition))
			throw new InvalidConfigurationException("Field " + name + " needs 1 <= startPosition <= endPosition");
	}

	public void afterPropertiesSet() {
		verifySettings();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public FieldTransformer getFieldTransformer() {
		return fieldTransformer;
	}

	public void setFieldTransformer(FieldTransformer fieldTransformer) {
		this.fieldTransformer = fieldTransformer;
	}
}
