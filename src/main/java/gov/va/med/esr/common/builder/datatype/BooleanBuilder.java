/*
 * Maps a yes/no text to a Boolean. Null text gives null, and any other text, such as "Yes", throws
 * a BuilderException.
 */
package gov.va.med.esr.common.builder.datatype;

import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builds a Boolean from an HL7 yes/no value: Y or 1 is true, N or 0 is false (any case).
 */
public class BooleanBuilder extends AbstractBuilder {
	private static final long serialVersionUID = 6733040733893126113L;

	public Boolean build(String value) throws BuilderException {
		if (value == null)
			return null;
		// Digits are compared exactly; only the letters ignore case.
		if ("Y".equalsIgnoreCase(value) || "1".equals(value))
			return Boolean.TRUE;
		if ("N".equalsIgnoreCase(value) || "0".equals(value))
			return Boolean.FALSE;
		throw new BuilderException("Invalid yes/no value: " + value);
	}
}
