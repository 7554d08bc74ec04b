/*
 * Defines the VOA form type lookup with typed codes for six form numbers.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for VOA form type.
 */
public class VOAFormType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2544468675823062365L;

	/**
	 * Stored strings are the bare form numbers without the VOA_FORM_ prefix, e.g. VOA_FORM_1010EZR
	 * is stored as 1010EZR.
	 */
	public static final Code VOA_FORM_1010CG = new Code("1010CG");
	public static final Code VOA_FORM_1010EZ = new Code("1010EZ");
	public static final Code VOA_FORM_1010EZR = new Code("1010EZR");
	public static final Code VOA_FORM_1010HS = new Code("1010HS");
	public static final Code VOA_FORM_1010SH = new Code("1010SH");
	public static final Code VOA_FORM_21526EZ = new Code("21526EZ");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5532341665324763984L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Returns the Code that AbstractCode.getCode finds for this class and string, narrowed
			// by the cast; a null result stays null.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
