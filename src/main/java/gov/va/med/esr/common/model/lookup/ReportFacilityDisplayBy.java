/*
 * Enumerates the facility grouping choices for reports as typed Code constants with codes 1
 * through 7, and maps a code string back to its constant.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup Type for report facility display options
 */

@SuppressWarnings("serial")
public class ReportFacilityDisplayBy extends AbstractNamedActiveLookup
{
    private static final long serialVersionUID = 4846924930480778201L;

    // Code information
    public static final Code CODE_VISN = new Code("1");
    public static final Code CODE_VISN_SITE = new Code("2");
    public static final Code CODE_SITE = new Code("3");
    public static final Code CODE_VAMC = new Code("4");
    public static final Code CODE_VISN_VAMC_SITE = new Code("5");
    public static final Code CODE_VAMC_SITE = new Code("6");
    public static final Code CODE_VISN_VAMC = new Code("7");


    public static class Code extends AbstractCode
    {
        private static final long serialVersionUID = 7292163120842803253L;

        private Code(String code)
        {
            super(code);
        }

        public static Code getByCode(String code) {
            // Narrows the framework lookup result to this Code type.
            return (Code) AbstractCode.getCode(Code.class, code);
        }


    }

}
