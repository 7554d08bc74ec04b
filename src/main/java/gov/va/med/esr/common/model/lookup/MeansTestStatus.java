/*
 * Defines the means test status lookup and its two typed codes.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for means test status.
 */
public class MeansTestStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 361615421823011517L;

	public static final Code MT_STATUS_NO_LONGER_REQUIRED = new Code("NO_LONGER_REQUIRED");
	/**
	 * Its stored string is NO_LONGER_APPLICABLE, so a getByCode lookup must pass that string, not
	 * the constant's name.
	 */
	public static final Code MT_STATUS_NP_LONGER_APPLICABLE_RX_COPAY_ONLY = new Code("NO_LONGER_APPLICABLE");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5324200638309401573L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Casts the AbstractCode result to this Code; a null result passes through the cast as
			// null.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
