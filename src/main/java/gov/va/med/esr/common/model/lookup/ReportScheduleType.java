/*
 * Holds the report schedule type codes 1 through 7 as typed constants, with getByCode converting a
 * stored string back to its constant.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for report schedule types
 */

@SuppressWarnings("serial")
public class ReportScheduleType extends AbstractNamedActiveLookup
{
    private static final long serialVersionUID = 8484060742438453490L;

    public static final Code DAY_OF_WEEK = new Code("1");
    public static final Code DAY_OF_MONTH = new Code("2");
    /**
     * Declaration order differs from value order: WEEK_DAY is 4 and DAY_OF_QUARTER is 3, so rely
     * on the code string, not on position.
     */
    public static final Code WEEK_DAY = new Code("4");
    public static final Code DAY_OF_QUARTER = new Code("3");
    public static final Code WEEK_DAY_MONTH = new Code("5");
    public static final Code MONTH_DAY = new Code("6");
    public static final Code DATE = new Code("7");

    public static class Code extends AbstractCode
    {
        private static final long serialVersionUID = -5633645317256942768L;

        private Code(String code)
        {

            super(code);
        }


        /**
         * This is here only to provide type-safe casting.
         */
        public static Code getByCode(String code) {
            // The cast narrows the framework result to this Code type.
            return (Code) AbstractCode.getCode(Code.class, code);
        }


    }

}
