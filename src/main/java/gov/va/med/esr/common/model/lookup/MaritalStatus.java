/*
 * Maps marital status values to a lookup entity, with a typed Code for each stored string so
 * callers compare against fixed constants instead of raw strings.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for marital status.
 */
public class MaritalStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1299858384527604046L;

	public static final Code CODE_DIVORCED = new Code("D");
	public static final Code CODE_MARRIED = new Code("M");
	public static final Code CODE_SEPARATED = new Code("A");
	public static final Code CODE_WIDOWED = new Code("W");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8752641651121858079L;

		/**
		 * Private, so the only Code instances are the four constants above, created when
		 * MaritalStatus is initialized.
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
