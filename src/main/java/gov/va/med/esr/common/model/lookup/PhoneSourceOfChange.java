/*
 * Defines the lookup for where a phone change came from, with one typed code, VAMC.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for phone source of change.
 */
public class PhoneSourceOfChange extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5921136976894641229L;

	public static final Code CODE_VAMC = new Code("VAMC");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 2939817397956600979L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Narrows the result of AbstractCode.getCode to this nested Code so callers need no
			// cast of their own.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
