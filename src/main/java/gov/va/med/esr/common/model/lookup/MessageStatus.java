/*
 * Defines the message status lookup with a typed Code class but declares no code constants of its
 * own.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for message status.
 */
public class MessageStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 568392982255264952L;

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5867769196173056997L;

		/**
		 * Private, and this file declares no constants, so no Code instance is created here.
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
