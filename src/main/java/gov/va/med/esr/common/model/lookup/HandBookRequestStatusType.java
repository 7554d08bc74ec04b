/*
 * Defines the handbook request status type lookup and a nested Code type whose single constant
 * marks the COMPLETED status.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for handbook request status type.
 */
public class HandBookRequestStatusType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4629395820038454677L;

	public static final Code COMPLETED = new Code("COMPLETED");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 6472304018568429296L;

		/**
		 * The constructor is private, so COMPLETED is the only instance created in this file.
		 */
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
