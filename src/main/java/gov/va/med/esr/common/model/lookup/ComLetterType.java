/*
 * Defines the letter type lookup and a nested Code type with fixed constants for the ENROLLMENT,
 * IVM and SSN codes; getByCode resolves a raw string to the matching Code.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for communication letter type.
 */
public class ComLetterType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1156327466904032449L;

	public static final Code CODE_ENROLLMENT = new Code("ENROLLMENT");
	public static final Code CODE_IVM = new Code("IVM");
	public static final Code CODE_SSN = new Code("SSN");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8089492464530637260L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// The lookup happens in AbstractCode.getCode, keyed by Code.class; the cast throws
			// ClassCastException if that call returns another type.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
