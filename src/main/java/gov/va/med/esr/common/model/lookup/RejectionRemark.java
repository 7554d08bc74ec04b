/*
 * Defines the fixed set of rejection remark codes as typed constants of a nested Code class, and
 * lets callers turn a raw code string back into that type through getByCode.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for Rejection Remarks
 */
@SuppressWarnings("serial")
public class RejectionRemark extends AbstractNamedActiveLookup
{
    private static final long serialVersionUID = -7892112539359765535L;

	// Code information
    public static final Code CODE_UNACCEPTABLE_DOCUMENTATION = new Code("1");
    public static final Code CODE_NO_DOCUMENT_RECEIVED = new Code("2");
    public static final Code CODE_ENTERED_IN_ERROR = new Code("3");
    public static final Code CODE_UNSUPPORTED_PURPLE_HEART = new Code("4");
    public static final Code CODE_VAMC = new Code("5");
    public static final Code CODE_VOA = new Code("7");
    /**
     * Code values run 1 through 7 but are not declared in numeric order: undeliverable mail is 6
     * and VOA is 7.
     */
    public static final Code CODE_UNDELIVERABLE_MAIL = new Code("6");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 1013165625354130348L;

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
