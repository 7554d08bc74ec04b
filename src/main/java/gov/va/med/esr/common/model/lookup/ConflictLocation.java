/*
 * Defines the conflict location lookup and a nested Code type; its four fixed constants cover the
 * unspecified, OEF, OIF and unknown OEF/OIF cases.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for conflict location.
 */
public class ConflictLocation extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1831544958604131276L;

	/**
	 * Constant names can differ from their stored strings, so compare against the constants
	 * themselves; for example, CODE_CONFLICT_UNSPECIFIED holds UNSPECIFIED.
	 */
	public static final Code CODE_CONFLICT_UNSPECIFIED = new Code("UNSPECIFIED");
	public static final Code CODE_OEF = new Code("OEF");
	public static final Code CODE_OIF = new Code("OIF");
	public static final Code CODE_UNKNOWN_OEF_OIF = new Code("UNKNOWN_OEF_OIF");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 6362779390497439610L;

		private Code(String code)
		{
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
