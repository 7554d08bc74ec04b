/*
 * Defines the enrollment process status lookup and a nested Code type whose single constant flags
 * the INCOMPLETE status.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for enrollment process status.
 */
public class EnrollmentProcessStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4979711517486349900L;

	public static final Code CODE_INCOMPLETE = new Code("INCOMPLETE");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 1975629651904169037L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Looks the string up with AbstractCode.getCode under Code.class and narrows the
			// result to Code.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
