/*
 * Defines the enrollment category lookup and a nested Code type whose one constant marks the
 * NOT_ENROLLED category.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for enrollment category.
 */
public class EnrollmentCategory extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7258490335527598402L;

	public static final Code CODE_NOT_ENROLLED = new Code("NOT_ENROLLED");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4368748350439451831L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Delegates to AbstractCode.getCode, keyed by Code.class, and casts the result; any
			// non-Code result raises ClassCastException.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
