/*
 * Defines the workflow case status lookup with two typed codes, OPEN and CLOSED.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for workflow case status type.
 */
public class WkfCaseStatusType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5052449916229976811L;

	/**
	 * Stored strings equal the constant names, so OPEN and CLOSED are also the strings to pass to
	 * getByCode.
	 */
	public static final Code OPEN = new Code("OPEN");
	public static final Code CLOSED = new Code("CLOSED");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 7827752011798059691L;

		private Code(String code)
		{
			// Private; only these two codes exist.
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
