/*
 * Lookup entity for address type with a nested type-safe Code class. Because the Code constructor
 * is private, its three constants are the only instances.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for address type.
 */
public class AddressType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3314660188679841566L;

	public static final Code CODE_CONFIDENTIAL_ADDRESS = new Code("CONF");
	public static final Code CODE_PERMANENT_ADDRESS = new Code("P");
	public static final Code CODE_TEMPORARY_CORRESPONDENCE_ADDRESS = new Code("C");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 2902839781219423540L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Passes this nested class so the search is kept to address type codes, then casts the
			// result to it.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
