/*
 * Defines report exception type codes as typed constants and converts a raw string back to that
 * type via getByCode.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report exception types
 */
@SuppressWarnings("serial")
public class ReportExceptionType extends AbstractNamedActiveLookup
{
    private static final long serialVersionUID = 5942602643759881022L;

	// Code information
    public static final Code R1 = new Code("1");
    public static final Code R2 = new Code("2");
    public static final Code R3 = new Code("3");
    public static final Code P1 = new Code("4");
    public static final Code ALL = new Code("5");
    public static final Code P2 = new Code("6");
    /**
     * The other constants use the digits 1 through 6 as codes, but this one uses the literal text
     * SYSTEM_ERROR.
     */
    public static final Code SYSTEM_ERROR = new Code("SYSTEM_ERROR");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4933786566352463558L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// The cast only narrows the framework result to this nested Code type.
			return (Code) AbstractCode.getCode(Code.class, code);
		}

	}

}
