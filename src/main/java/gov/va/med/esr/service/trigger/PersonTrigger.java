/*
 * Combines the trigger kinds with TriggerAware and lists the person data types a trigger can
 * concern.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.fw.service.trigger.TriggerAware;

import org.apache.commons.lang.enums.Enum;

/**
 * Collects the trigger events raised for a person; the data type names the person data a
 * trigger is about.
 */
public interface PersonTrigger extends CommonTrigger, TriggerAware {

	/**
	 * Passed to PersonTriggerEvent, which builds a person trigger identity from it.
	 */
	public static class DataType extends Enum {

		private static final long serialVersionUID = 1837346911427766015L;

		public static final DataType ELIGIBILITY = new DataType("ELIGIBILITY");
		public static final DataType INSURANCE = new DataType("INSURANCE");

		protected DataType(String name) {
			super(name);
		}
	}
}
