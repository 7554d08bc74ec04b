package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 *  Lookup type for system of record source designation codes
 *
 */
@SuppressWarnings("serial")
public class SourceDesignation extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 0L;

	// Static Constants for code values. Never use a value directly in code.
	public static final Code CODE_PCP_ACTIVE = new Code("PA");
	public static final Code CODE_PCP_INACTIVE = new Code("PI");
	public static final Code CODE_VISTA = new Code("V");
	/**
	 * All values here are letter strings of one or two characters, not numbers.
	 */
	public static final Code CODE_ESR = new Code("E");

	/**
	 * Type-safe way to access codes.
	 */
	public static class Code extends AbstractCode
	{
		/**
		 * Private, so these four constants are the only source designations.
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
