/*
 * Defines the special operation lookup with typed codes for three operations, stored as the
 * strings OEF, OIF and ONE.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for special operation.
 */
public class SpecialOperation extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 632177612013501833L;

	public static final Code OPERATION_ENDURING_FREEDOM = new Code("OEF");
	public static final Code OPERATION_IRAQI_FREEDOM = new Code("OIF");
	public static final Code OPERATION_NOBLE_EAGLE = new Code("ONE");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 1304052910982464727L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Lets callers turn a stored string back into one of these Code constants without
			// casting it themselves.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
