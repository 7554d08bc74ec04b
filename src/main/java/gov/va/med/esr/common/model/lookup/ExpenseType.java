/*
 * Defines the expense type lookup and a nested Code type naming three expense codes: adjusted
 * medical, college and vocation, and funeral and burial.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for expense type.
 */
public class ExpenseType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7972161829924382818L;

	/**
	 * Each constant stores a shorter string than its name; for example,
	 * EXPENSE_TYPE_COLLEGE_AND_VOCATION holds COLLEGE_VOCATION.
	 */
	public static final Code EXPENSE_TYPE_ADJUSTED_MEDICAL = new Code("ADJUSTED_MEDICAL");
	public static final Code EXPENSE_TYPE_COLLEGE_AND_VOCATION = new Code("COLLEGE_VOCATION");
	public static final Code EXPENSE_TYPE_FUNERAL_AND_BURIAL = new Code("FUNERAL_BURIAL");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8522754852969356433L;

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
