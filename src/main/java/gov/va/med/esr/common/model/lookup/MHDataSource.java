/*
 * Defines the MH data source lookup and a nested Code type whose one constant, VADIR, identifies
 * that data source.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for MH data source.
 */
public class MHDataSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4055834354574659275L;

	public static final Code VADIR = new Code("VADIR");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8276030485814628864L;

		/**
		 * The constructor is private, so VADIR is the only instance built in this file.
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
