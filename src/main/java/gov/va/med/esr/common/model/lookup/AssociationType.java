/*
 * Lookup entity for association type with six predefined codes in a nested type-safe Code class.
 * The private constructor means these constants are the only Code instances made.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for association type.
 */
public class AssociationType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4311619367877086123L;

	public static final Code CODE_DESIGNEE = new Code("DESIGNEE");
	/**
	 * The code strings differ from the constant names, so compare through the constant rather than
	 * by spelling out the string.
	 */
	public static final Code CODE_EMERGENCY_CONTACT = new Code("EC");
	public static final Code CODE_GUARDIAN_VA = new Code("VA_GUARDIAN");
	public static final Code CODE_OTHER_EMERGENCY_CONTACT = new Code("OEC");
	public static final Code CODE_OTHER_NEXT_OF_KIN = new Code("ONOK");
	public static final Code CODE_PRIMARY_NEXT_OF_KIN = new Code("PNOK");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 3006596278729075447L;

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
