/*
 * Defines the message type lookup with four fixed typed codes; the three COM constants share a -E
 * suffix in their stored strings.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for message type.
 */
public class MessageType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1754085615727179771L;

	public static final Code CODE_COM_ADDRESS_UPDATE = new Code("COMADD-E");
	public static final Code CODE_COM_ERROR = new Code("COMERR-E");
	public static final Code CODE_COM_REJECT = new Code("COMREJ-E");
	public static final Code CODE_MFNZEG_TO_SITE = new Code("MFNZEG");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4111536325650174963L;

		/**
		 * Only this file can construct a Code, so new message type constants must be added here as
		 * fields of MessageType.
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
