/*
 * Defines the indicator lookup and a nested Code type whose only constant, YES, stores the code Y.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for indicator.
 */
public class Indicator extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 91128965827734141L;

	public static final Code YES = new Code("Y");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4562924171048656987L;

		/**
		 * The constructor is private, so YES is the only Code instance made in this file.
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
