/*
 * Lookup entity for exposure location with a nested Code class. The single constant is the only
 * Code instance, because the constructor is private.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for agent orange exposure location.
 */
public class AgentOrangeExposureLocation extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3964433880334622769L;

	public static final Code CODE_VIETNAM = new Code("VIETNAM");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 7126288086526071144L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Passing Code.class keys the search to this lookup's codes before the cast.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
