/*
 * Names the bulletins that can be raised. Each DataType constant's name becomes the name of a
 * BulletinTriggerEvent, and that name is how one bulletin is told from another.
 */
package gov.va.med.esr.service.trigger;

import org.apache.commons.lang.enums.Enum;

/**
 * E-mail bulletins; the data type names the bulletin.
 */
public interface BulletinTrigger extends CommonTrigger {

	/**
	 * The commons-lang Enum compares constants by class and name. A second constant with a name
	 * already used in this class fails when the class is initialized.
	 */
	public static class DataType extends Enum {

		private static final long serialVersionUID = -2297746018893425064L;

		public static final DataType HEC_NOTIFY_APPLICATION_CONVERSION_COMPLETE = new DataType("HEC_NOTIFY_APPLICATION_CONVERSION_COMPLETE");
		public static final DataType Initial_Submission_Confirmation = new DataType("Initial_Submission_Confirmation");
		public static final DataType NCOA_PROCESS_ENDED = new DataType("NCOA_PROCESS_ENDED");
		public static final DataType OPP_EXTRACT_COMPLETED = new DataType("OPP_EXTRACT_COMPLETED");
		public static final DataType Person_Not_Found_for_Veteran_submitted_in_VOA = new DataType("Person_Not_Found_for_Veteran_submitted_in_VOA");
		public static final DataType Person_Not_Found_for_Veteran_submitted_in_VOA_WORKFLOW = new DataType("Person_Not_Found_for_Veteran_submitted_in_VOA_WORKFLOW");

		/**
		 * Protected so that subclasses can declare further bulletin names.
		 */
		protected DataType(String name) {
			super(name);
		}
	}
}
