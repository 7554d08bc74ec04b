/*
 * Holds only the DataType enum that names which root an accessor reads, with test methods so
 * callers need not compare against the constants themselves.
 */
package gov.va.med.esr.common.rule.data.accessor;

/**
 * Defines accessors that extract parameter data from one of the roots of a rule's data: the
 * incoming, the pristine or the result data.
 */
public interface PropertyAccessor {

	/**
	 * The root of the rule data an accessor reads.
	 */
	public static enum DataType {
		INCOMING, PRISTINE, RESULT;

		public boolean isIncoming() {
			return this == INCOMING;
		}

		public boolean isPristine() {
			return this == PRISTINE;
		}

		public boolean isResult() {
			return this == RESULT;
		}
	}
}
