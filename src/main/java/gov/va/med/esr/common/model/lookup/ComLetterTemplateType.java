/*
 * Defines the letter template type lookup and a nested Code type whose four constants name form
 * numbers 290 to 293. Callers either match lookup codes against these constants or turn a string
 * into a Code through getByCode.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for communication letter template type.
 */
public class ComLetterTemplateType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6686851138870814567L;

	public static final Code FORM_NUMBER_290 = new Code("290");
	public static final Code FORM_NUMBER_291 = new Code("291");
	public static final Code FORM_NUMBER_292 = new Code("292");
	public static final Code FORM_NUMBER_293 = new Code("293");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8472209681651003592L;

		/**
		 * The constructor is private, so the constants in the enclosing class are the only Code
		 * instances created.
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
