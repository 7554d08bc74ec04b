/*
 * Defines the death data source lookup and a nested Code type whose one constant, DEATH_CERT,
 * stands for a death certificate on file.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for death data source.
 */
public class DeathDataSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 654026039069288335L;

	public static final Code CODE_DEATH_CERT_ON_FILE = new Code("DEATH_CERT");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 356494099562384404L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Resolves through AbstractCode.getCode under Code.class and casts the result down to
			// Code.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
