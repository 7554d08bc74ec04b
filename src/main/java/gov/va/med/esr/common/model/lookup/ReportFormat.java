/*
 * Defines the report format lookup, of which only the DETAIL format has a typed constant.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report format.
 */
public class ReportFormat extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8823505364411580368L;

	public static final Code DETAIL = new Code("DETAIL");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 3162930048684191184L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Typed wrapper over AbstractCode.getCode for this class; a result of another class
			// raises ClassCastException at the cast.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
