/*
 * Defines the enrollment status lookup, with five Code constants and a reference to the
 * EnrollmentCategory that a status belongs to. Callers compare a status's code with the constants
 * and read its category through the getter.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for enrollment status.
 */
public class EnrollmentStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3891213180658529014L;

	public static final Code CODE_CANCELLED_DECLINED = new Code("CANCELLED_DECLINED");
	public static final Code CODE_DECEASED = new Code("DECEASED");
	public static final Code CODE_NOT_ELIGIBLE_INELIGIBLE_DATE = new Code("NOT_ELIGIBLE_DATE");
	/**
	 * Some stored strings are shorter than the names: CODE_PENDING_MEANS_TEST_REQUIRED holds
	 * PENDING_MT and CODE_NOT_ELIGIBLE_INELIGIBLE_DATE holds NOT_ELIGIBLE_DATE.
	 */
	public static final Code CODE_PENDING_MEANS_TEST_REQUIRED = new Code("PENDING_MT");
	public static final Code CODE_VERIFIED = new Code("VERIFIED");

	private EnrollmentCategory enrollmentCategory;

	public EnrollmentCategory getEnrollmentCategory() {
		return enrollmentCategory;
	}

	/**
	 * A plain setter with no validation, so a null category is stored as is.
	 */
	public void setEnrollmentCategory(EnrollmentCategory enrollmentCategory) {
		this.enrollmentCategory = enrollmentCategory;
	}

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 6381561933760564010L;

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
