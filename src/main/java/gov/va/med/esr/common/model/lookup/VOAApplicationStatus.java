/*
 * Defines the VOA application status lookup with five typed codes for a form's processing and
 * submission states.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for VOA application status.
 */
public class VOAApplicationStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4277999513615411774L;

	/**
	 * Each stored string drops the FORM_ prefix of its constant; for example
	 * FORM_PROCESSED_SUCCESSFUL is stored as PROCESSED_SUCCESSFUL, which is what getByCode must
	 * receive.
	 */
	public static final Code FORM_PROCESSED_SUCCESSFUL = new Code("PROCESSED_SUCCESSFUL");
	public static final Code FORM_PROCESSING_IN_PROGRESS = new Code("PROCESSING_IN_PROGRESS");
	public static final Code FORM_PROCESSING_PENDING = new Code("PROCESSING_PENDING");
	public static final Code FORM_RESUBMITTED = new Code("RESUBMITTED");
	public static final Code FORM_SUBMISSION_FAILED = new Code("SUBMISSION_FAILED");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4778447031339313438L;

		/**
		 * Private, so the five constants here are the full set.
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
