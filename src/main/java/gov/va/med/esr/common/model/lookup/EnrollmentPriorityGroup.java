/*
 * Defines the enrollment priority group lookup, a GROUP_8 Code constant and a natural ordering of
 * groups by their code, so that collections of groups can be sorted.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;
import gov.va.med.fw.util.StringUtils;

/**
 * Lookup for enrollment priority group.
 */
public class EnrollmentPriorityGroup extends AbstractNamedActiveLookup implements Comparable<EnrollmentPriorityGroup>
{
	private static final long serialVersionUID = 7310446128060918313L;

	public static final Code GROUP_8 = new Code("8");

	/**
	 * Orders by code; a null code sorts first.
	 */
	public int compareTo(EnrollmentPriorityGroup other) {
		// Compares codes, not names or identities; other must be non-null, because other.getCode()
		// is called directly.
		return StringUtils.compareTo(getCode(), other.getCode());
	}

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5488574455840910582L;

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
