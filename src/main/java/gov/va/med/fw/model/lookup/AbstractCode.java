/*
 * Base of code constants built on commons-lang Enum, where the constant's name is its code. An
 * optional alias gives a second string per constant. Lookup by code goes through
 * SimpleLookupUtils, which loads the class first.
 */
package gov.va.med.fw.model.lookup;

import org.apache.commons.lang.enums.Enum;

/**
 * Base of the Code constants nested in lookup classes. A constant's name is its code, so
 * getName() and getCode() give the same string.
 */
public abstract class AbstractCode extends Enum {

	private static final long serialVersionUID = -6413640364616612281L;

	/**
	 * Null when no alias was given; getAlias then falls back to the code.
	 */
	private final String alias;

	protected AbstractCode(String code) {
		this(code, null);
	}

	protected AbstractCode(String code, String alias) {
		super(code);
		this.alias = alias;
	}

	/**
	 * @return the alias given with the code (e.g. a bean or file name), else the code
	 */
	public String getAlias() {
		return alias != null ? alias : getName();
	}

	public String getCode() {
		return getName();
	}

	/**
	 * @return the constant of the given Code class with that code, or null
	 */
	public static AbstractCode getCode(Class codeClass, String code) {
		// Returns null when the class has no constant with that code; the cast assumes codeClass
		// extends AbstractCode.
		return (AbstractCode) SimpleLookupUtils.getLookup(codeClass, code);
	}
}
