/*
 * Defines the mailing status type lookup and a nested Code type holding four fixed statuses: three
 * reported by CMS and one for mail returned by the post office.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for communication mailing status type.
 */
public class ComMailingStatusType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6741071676999660614L;

	/**
	 * These are the only Code instances declared here, because the constructor is private.
	 */
	public static final Code ERROR_BY_CMS = new Code("ERROR_BY_CMS");
	public static final Code MAILED_BY_CMS = new Code("MAILED_BY_CMS");
	public static final Code REJECT_BY_CMS = new Code("REJECT_BY_CMS");
	public static final Code RETURN_BY_POST_OFFICE = new Code("RETURN_BY_POST_OFFICE");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 6152642317695009203L;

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
