/*
 * Defines the handbook mail status type lookup and a nested Code type whose three constants cover
 * the error, mailed and rejected-address outcomes reported by CMS.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for handbook mail status type.
 */
public class HandBookMailStatusType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 569036887457028489L;

	public static final Code ERROR_BY_CMS = new Code("ERROR_BY_CMS");
	public static final Code MAILED_BY_CMS = new Code("MAILED_BY_CMS");
	public static final Code REJECTED_ADDRESS_BY_CMS = new Code("REJECTED_ADDRESS_BY_CMS");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 7982441620473781279L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Delegates to AbstractCode.getCode, keyed by Code.class, and casts the result down to
			// Code.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
