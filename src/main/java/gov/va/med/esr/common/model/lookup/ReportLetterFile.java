/*
 * Defines the report letter file lookup with four typed codes, among them ALL.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report letter file.
 */
public class ReportLetterFile extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3986952439688330290L;

	public static final Code ADDRESS = new Code("ADDRESS");
	public static final Code ALL = new Code("ALL");
	/**
	 * Constant name and stored string are both CODE_1_REJECT, so unlike the other constants the
	 * CODE_ prefix is part of the value.
	 */
	public static final Code CODE_1_REJECT = new Code("CODE_1_REJECT");
	public static final Code ERROR = new Code("ERROR");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 714023628114317152L;

		/**
		 * Private, so no code beyond these four can be made.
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
