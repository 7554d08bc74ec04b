/*
 * Defines the SSN type lookup with typed codes telling an active SSN from a pseudo SSN.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for SSN type.
 */
public class SSNType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5989896778127598149L;

	public static final Code CODE_ACTIVE = new Code("ACTIVE");
	public static final Code CODE_PSEUDO = new Code("PSEUDO");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 3211768230300744699L;

		private Code(String code)
		{
			// Passes the string to AbstractCode; since the constructor is private, the ACTIVE and
			// PSEUDO constants are the only instances.
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
