/*
 * Names the seven EED weekly report types as typed Code constants, each carrying a numeric code
 * and a string alias, and maps a code string back to its constant through getByCode.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for EED weekly report types.
 * 
 */

@SuppressWarnings("serial")
public class ReportEEDWeeklyType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1015277094780747409L;

	/**
	 * The second constructor argument is an alias passed to AbstractCode along with the numeric
	 * code, for example code 1 with alias EligibilityUpdates.
	 */
	public static final Code ELIGIBILITY_UPDATES = new Code("1", "EligibilityUpdates");
	public static final Code ENROLLMENT_UPDATES = new Code("2", "EnrollmentUpdates");
	public static final Code OTHER_UPDATES = new Code("3", "OtherUpdates");	
	public static final Code AAC_AUTO_UDPATE = new Code("4", "AACAutoUpdates");
	public static final Code PH_STATS = new Code("5", "PHStats");
	public static final Code AAC_ADDRESS_STATS = new Code("6", "AACAddressStats");
	public static final Code AAC_ENROLLMENT_LETTERS = new Code("7", "AACEnrollmentLetters");
	
	public static class Code extends AbstractCode
	{
            private static final long serialVersionUID = -1646897915573854735L;

            private Code(String code, String alias)
            {
                super(code, alias);
            }

            /**
             * This is here only to provide type-safe casting.
             */
            public static Code getByCode(String code) {
                    // Narrows the framework lookup result for this class and string to this Code
                    // type.
                    return (Code) AbstractCode.getCode(Code.class, code);
            }
	}
}
