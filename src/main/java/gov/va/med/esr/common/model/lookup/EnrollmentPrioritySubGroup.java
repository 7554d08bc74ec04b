/*
 * Defines the enrollment priority subgroup lookup, with Code constants for subgroups B, D, E and G
 * and a natural ordering by code that works the same way as the priority group lookup's ordering.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;
import gov.va.med.fw.util.StringUtils;

/**
 * Lookup for enrollment priority sub group.
 */
public class EnrollmentPrioritySubGroup extends AbstractNamedActiveLookup implements Comparable<EnrollmentPrioritySubGroup>
{
	private static final long serialVersionUID = 3959250303736035980L;

	public static final Code SUBGROUP_B = new Code("B");
	public static final Code SUBGROUP_D = new Code("D");
	public static final Code SUBGROUP_E = new Code("E");
	public static final Code SUBGROUP_G = new Code("G");

	/**
	 * Orders by code; a null code sorts first.
	 */
	public int compareTo(EnrollmentPrioritySubGroup other) {
		// The ordering depends only on the code strings passed to StringUtils.compareTo; passing
		// null for other throws NullPointerException, because its getCode() is called unguarded.
		return StringUtils.compareTo(getCode(), other.getCode());
	}

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8346145897005422631L;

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
