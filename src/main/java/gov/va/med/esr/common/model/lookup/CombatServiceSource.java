/*
 * Defines the combat service source lookup and a nested Code type whose single constant is VADIR;
 * getByCode turns a string into a Code.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for combat service source.
 */
public class CombatServiceSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 473085733073316308L;

	public static final Code CODE_VADIR = new Code("VADIR");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 7964354080891803995L;

		/**
		 * The constructor is private, so CODE_VADIR is the only instance this file creates.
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
