/*
 * Lookup entity for asset type, used as the map key for assets in FinancialInformation. Its nested
 * Code class declares no constants of its own.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for asset type.
 */
public class AssetType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 9214662325883247046L;

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 1406436500729503472L;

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
