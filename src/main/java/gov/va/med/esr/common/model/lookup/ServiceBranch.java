/*
 * Defines the service branch codes 1 through 14 as typed constants on a nested Code class. Its
 * private constructor keeps the set closed, and getByCode maps a raw string back to a constant.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for person service branch.
 */
@SuppressWarnings("serial")
public class ServiceBranch extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = -2339865653992491788L;

	// Code information
	public static final Code CODE_ARMY = new Code("1");
	public static final Code CODE_AIR_FORCE = new Code("2");
	public static final Code CODE_NAVY = new Code("3");
	public static final Code CODE_MARINE_CORPS = new Code("4");
	public static final Code CODE_COAST_GUARD = new Code("5");
	/**
	 * Values are consecutive strings starting at 1, and CODE_OTHER is 6, in the middle of the
	 * range rather than at its end.
	 */
	public static final Code CODE_OTHER = new Code("6");
	public static final Code CODE_MERCHANT_SEAMAN = new Code("7");
	public static final Code CODE_BEC = new Code("8");
	public static final Code CODE_USPHS = new Code("9");
	public static final Code CODE_NOAA = new Code("10");
	public static final Code CODE_F_COMMONWEALTH = new Code("11");
	public static final Code CODE_F_GUERILLA = new Code("12");
	public static final Code CODE_F_SCOUTS_NEW = new Code("13");
	public static final Code CODE_F_SCOUTS_OLD = new Code("14");
	
	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 1L;

		private Code(String code)
		{
                    super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 *
		 * @param code
		 * @return Code
		 */
		public static ServiceBranch.Code getByCode(String code) {
                    // Qualifying Code with ServiceBranch names the same nested class as the bare
                    // name; the cast narrows the framework result to that class.
                    return (ServiceBranch.Code) AbstractCode.getCode(ServiceBranch.Code.class, code);
		}


}
}
