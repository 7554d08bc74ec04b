/*
 * Defines the eligibility type lookup and a nested Code type listing twelve fixed eligibility
 * codes, ranging from service-connected bands to agency and sharing programs. Callers compare
 * codes with these constants or resolve a string through getByCode.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for eligibility type.
 */
public class EligibilityType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 201435029149199468L;

	/**
	 * Several constant names differ from their stored strings: AID_AND_ATTENDANCE holds AA and
	 * OTHER_FEDERAL_AGENCY holds OFA, so always compare through the constants.
	 */
	public static final Code AID_AND_ATTENDANCE = new Code("AA");
	public static final Code ALLIED_VETERAN = new Code("ALLIED_VETERAN");
	public static final Code CHAMPVA = new Code("CHAMPVA");
	public static final Code COLLATERAL_OF_VETERAN = new Code("COLLATERAL");
	public static final Code EMPLOYEE = new Code("EMPLOYEE");
	public static final Code HOUSEBOUND = new Code("HOUSEBOUND");
	public static final Code NSC_VA_PENSION = new Code("NSC_PENSION");
	public static final Code OTHER_FEDERAL_AGENCY = new Code("OFA");
	public static final Code SC_LESS_THAN_50_PERCENT = new Code("SC_LT_50");
	public static final Code SERVICE_CONNECTED_50_TO_100_PERCENT = new Code("SC_50_100");
	public static final Code SHARING_AGREEMENT = new Code("SHARING_AGREEMENT");
	public static final Code TRICARE_CHAMPUS = new Code("TRICARE_CHAMPUS");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8704942871024277982L;

		/**
		 * The constructor is private, so the twelve constants above are the only instances created
		 * here.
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
