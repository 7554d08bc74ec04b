/*
 * Lookup entity for capabilities with nine predefined codes, each constant named exactly as its
 * code string. They are held in a nested type-safe Code class whose private constructor allows no
 * other instances.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for capability.
 */
public class Capability extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2052558891725831226L;

	/**
	 * To add a capability, add a constant here; the Code constructor is private, so code outside
	 * this file cannot create one.
	 */
	public static final Code EDIT_DUPLICATE_THRESHOLD_VALUE = new Code("EDIT_DUPLICATE_THRESHOLD_VALUE");
	public static final Code EDIT_FAILED_ATTEMPTS = new Code("EDIT_FAILED_ATTEMPTS");
	public static final Code EDIT_IVM_DM_IY_CUTOFF_DATE = new Code("EDIT_IVM_DM_IY_CUTOFF_DATE");
	public static final Code EDIT_MAX_RETRANSMIT_COUNT = new Code("EDIT_MAX_RETRANSMIT_COUNT");
	public static final Code EDIT_PASSWORD_ACTIVE_DAYS = new Code("EDIT_PASSWORD_ACTIVE_DAYS");
	public static final Code EDIT_PASSWORD_EXPIRED_DAYS = new Code("EDIT_PASSWORD_EXPIRED_DAYS");
	public static final Code EDIT_RETRANSMIT_DAYS = new Code("EDIT_RETRANSMIT_DAYS");
	public static final Code EDIT_RETRANSMIT_EXEC_PERIOD = new Code("EDIT_RETRANSMIT_EXEC_PERIOD");
	public static final Code EDIT_SSA_SSN_VERIFICATION_FREQUENCY = new Code("EDIT_SSA_SSN_VERIFICATION_FREQUENCY");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4728157108010868143L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// The cast narrows the shared AbstractCode result to this nested class.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
