/*
 * Defines the phone type lookup and four typed codes used to pick out business, fax, home and
 * pre-certification numbers.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for phone type.
 */
public class PhoneType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3853281906373043088L;

	public static final Code CODE_BUSINESS = new Code("BUSINESS");
	public static final Code CODE_FAX = new Code("FAX");
	public static final Code CODE_HOME = new Code("HOME");
	/**
	 * The stored string is PRECERT, shorter than the constant name; lookups by string must use
	 * PRECERT.
	 */
	public static final Code CODE_PRE_CERTIFICATION_PHONE = new Code("PRECERT");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4093055699131708608L;

		/**
		 * Private constructor keeps the code set fixed to these four constants.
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
