/*
 * Defines the registry type lookup with typed codes for the PH, POW and SHAD registries.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for registry type.
 */
public class RegistryType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 587144105625905464L;

	public static final Code CODE_PH_REGISTRY = new Code("PH");
	public static final Code CODE_POW_REGISTRY = new Code("POW");
	public static final Code CODE_SHAD_REGISTRY = new Code("SHAD");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 7057651221463932808L;

		/**
		 * Code instances are built only by the constants of RegistryType; initializing Code by
		 * itself, as a getByCode call does, does not create them.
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
