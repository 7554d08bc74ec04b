/*
 * Defines the country lookup, adding a short name property, a USA Code constant and a static test
 * for whether a country code string denotes a US address.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;
import gov.va.med.fw.util.StringUtils;

/**
 * Lookup for country.
 */
public class Country extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1946386947331674840L;

	public static final Code CODE_USA = new Code("USA");

	/**
	 * An optional abbreviated name kept beside the inherited name; the setter stores any value,
	 * including null.
	 */
	private String shortName;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * @return true when the country code is blank or exactly the USA code (case-sensitive)
	 */
	public static boolean isUSAddress(String country) {
		// A blank value counts as US, so an address with no country is treated as domestic; "USA"
		// returns true and "CAN" returns false.
		return StringUtils.isBlank(country) || CODE_USA.getCode().equals(country);
	}

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 828876833663478005L;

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
