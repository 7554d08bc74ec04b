/*
 * Lookup entity for cancel or decline reasons with one predefined code in a nested type-safe Code
 * class. The private constructor keeps that constant the only Code instance.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for cancel decline reason.
 */
public class CancelDeclineReason extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1881041950469904305L;

	public static final Code CODE_OTHER = new Code("OTHER");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 3294990388907309000L;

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
