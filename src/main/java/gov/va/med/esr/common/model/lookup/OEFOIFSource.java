/*
 * Defines the OEF/OIF source lookup with a single typed code constant, VIS.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for OEF/OIF source.
 */
public class OEFOIFSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4446655957565207330L;

	public static final Code CODE_VETERAN_INFORMATION_SYSTEM = new Code("VIS");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 9088938537268705870L;

		/**
		 * Private, so Code values come only from constants declared in OEFOIFSource, which are
		 * created when that outer class initializes.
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
