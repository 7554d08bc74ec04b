/*
 * A per-person timer interface, with a code type naming each kind of clock.
 */
package gov.va.med.esr.common.clock;

import gov.va.med.fw.model.lookup.AbstractCode;

/**
 * A timer kept for a person while the program waits for something (a document, a response); its
 * Type names which one fired or is to be updated.
 */
public interface Clock {

	/**
	 * The kind of a clock.
	 */
	public static class Type extends AbstractCode {

		private static final long serialVersionUID = 3050815349214826734L;

		/**
		 * Protected, so codes are made only by subclasses or classes in this package.
		 */
		protected Type(String code) {
			super(code);
		}
	}
}
