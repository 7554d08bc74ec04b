/*
 * Defines the report division lookup with three typed codes, ENR, IVM and ENR_AND_IVM.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report division.
 */
public class ReportDivision extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2213432872142348882L;

	public static final Code ENR = new Code("ENR");
	/**
	 * A separate code with its own stored string, not a combination of ENR and IVM; code
	 * comparisons treat it as distinct from both.
	 */
	public static final Code ENR_AND_IVM = new Code("ENR_AND_IVM");
	public static final Code IVM = new Code("IVM");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 555352833087500104L;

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
