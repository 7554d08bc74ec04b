/*
 * Defines the insured relationship lookup and a nested Code type whose single constant, VETERAN,
 * marks the veteran as the insured party.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for insured relationship.
 */
public class InsuredRelationship extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8546386711814050814L;

	public static final Code CODE_VETERAN = new Code("VETERAN");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 2523232260595487836L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Delegates to AbstractCode.getCode, keyed by Code.class, and casts the result to
			// Code.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
