/*
 * Lists the service period codes, both digits and letters, as typed Code constants, and groups
 * their code strings into seven static arrays, one per non-veteran eligibility type.
 * isSubSetForNonVeteranCode takes an eligibility code, picks the matching array and reports
 * whether this lookup's own code is in it. getNameAndDateRange formats the lookup's name with its
 * start and end dates for display. The arrays are built from the constants during class
 * initialization, so they depend on the constants being declared above them.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;
import gov.va.med.fw.util.DateUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Lookup for person service period.
 */
@SuppressWarnings("serial")
public class ServicePeriod extends AbstractNamedActiveLookup
{
    private static final long serialVersionUID = -330943289461503827L;

	// Code information
    public static final Code CODE_KOREAN = new Code("0");
    public static final Code CODE_WORLD_WAR_I = new Code("1");
    public static final Code CODE_WORLD_WAR_II = new Code("2");
    public static final Code CODE_SPANISH_AMERICAN = new Code("3");
    public static final Code CODE_PRE_KOREAN = new Code("4");
    public static final Code CODE_POST_KOREAN = new Code("5");
    public static final Code CODE_VIETNAM_ERA = new Code("7");
    public static final Code CODE_POST_VIETNAM = new Code("8");
    public static final Code CODE_OTHER_OR_NONE = new Code("9");

    public static final Code CODE_ARMY = new Code("A");
    public static final Code CODE_NAVY = new Code("B");
    public static final Code CODE_AIR_FORCE = new Code("C");
    public static final Code CODE_COAST_GUARD = new Code("D");

    public static final Code CODE_OTHER_USPHS_BENEFICIARIES = new Code("H");
    public static final Code CODE_OFFICE_OF_WORKERS_COMP = new Code("J");
    public static final Code CODE_OTHER_REIMBURS_NON_VET = new Code("P");

    public static final Code CODE_RETIRED_UNIFORMED_FORCES_CODE = new Code("E");
    public static final Code CODE_MEDICAL_REMEDIAL_ENLIST = new Code("F");
    public static final Code CODE_MERCHANT_SEAMEN_USPHS = new Code("G");
    public static final Code CODE_BENEFICIARIES_FOREIGN_GOV = new Code("M");
    public static final Code CODE_HUMANITARIAN_NON_VET = new Code("N");
    public static final Code CODE_DONORS_NON_VET = new Code("R");
    public static final Code CODE_OTHER_NON_VET = new Code("T");
    public static final Code CODE_CZECHOSLOVAKIA_POLAND_SVC = new Code("W");
    public static final Code CODE_CAV_NPS = new Code("Y");
    public static final Code CODE_CHAMPVA_SPOUSE_CHILD = new Code("U");

    public static final Code CODE_SPECIAL_STUDIES_NON_VET = new Code("S");

    public static final Code CODE_JOB_CORPS_PEACE_CORPS = new Code("K");
    public static final Code CODE_MERCHANT_MARINE = new Code("Z");
    public static final Code CODE_OBSERVATION_EXAMINATION = new Code("I");
    public static final Code CODE_RAILROAD_RETIREMENT = new Code("L");
    public static final Code CODE_CHAMPUS_RESTORE = new Code("O");
    public static final Code CODE_TRICARE_CHAMPUS = new Code("V");
    public static final Code CODE_OTHER_FEDERAL_DEPENDENT = new Code("Q");
    public static final Code CODE_OPERATION_DESERT_SHIELD = new Code("6");
    public static final Code CODE_PERSIAN_GULF_WAR = new Code("X");

	/**
	 * The private constructor confines Code creation to this class, so the constants are the full
	 * set of service period codes.
	 */
	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 2616656799203290724L;

		private Code(String code)
		{
                    super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 *
		 * @param code
		 * @return Our subclass of Code.
		 */
		public static Code getByCode(String code) {
                    // Narrows the framework lookup result to this Code type.
                    return (Code) AbstractCode.getCode(Code.class, code);
		}


}
     /**
      * These are the codes sets that are subsets of the non-veteran eligiblity types
      */
   private static String[] alliedVeteranCodes =
        {
                CODE_CAV_NPS.getCode(),
                CODE_CZECHOSLOVAKIA_POLAND_SVC.getCode(),
                CODE_OTHER_NON_VET.getCode(),
                CODE_OTHER_OR_NONE.getCode(),
                CODE_RAILROAD_RETIREMENT.getCode()
        };

   /**
    * Codes accepted for the other federal agency eligibility type. Like every array here, it holds
    * code strings taken from the constants and is matched with equals.
    */
   private static String[] otherFederalAgencyCodes =
       {
               CODE_AIR_FORCE.getCode(),
               CODE_ARMY.getCode(),
               CODE_BENEFICIARIES_FOREIGN_GOV.getCode(),
               CODE_COAST_GUARD.getCode(),
               CODE_DONORS_NON_VET.getCode(),
               CODE_HUMANITARIAN_NON_VET.getCode(),
               CODE_JOB_CORPS_PEACE_CORPS.getCode(),
               CODE_MEDICAL_REMEDIAL_ENLIST.getCode(),
               CODE_MERCHANT_SEAMEN_USPHS.getCode(),
               CODE_NAVY.getCode(),
               CODE_OPERATION_DESERT_SHIELD.getCode(),
               CODE_OTHER_FEDERAL_DEPENDENT.getCode(),
               CODE_OTHER_NON_VET.getCode(),
               CODE_OTHER_OR_NONE.getCode(),
               CODE_OTHER_USPHS_BENEFICIARIES.getCode(),
               CODE_RAILROAD_RETIREMENT.getCode(),
               CODE_RETIRED_UNIFORMED_FORCES_CODE.getCode(),
               CODE_WORLD_WAR_II.getCode()
        };
   /**
    * Collateral of veteran accepts U, T and 9.
    */
   private static String[] collateralOfVetCodes =
        {
               CODE_CHAMPVA_SPOUSE_CHILD.getCode(),
               CODE_OTHER_NON_VET.getCode(),
               CODE_OTHER_OR_NONE.getCode()
        };
    /**
     * CHAMPVA accepts U, Z, X and every digit except 6. Code 9 also appears in every other array
     * except tricareCodes.
     */
    private static String[] champvaCodes =
        {
               CODE_CHAMPVA_SPOUSE_CHILD.getCode(),
               CODE_KOREAN.getCode(),
               CODE_MERCHANT_MARINE.getCode(),
               CODE_OTHER_OR_NONE.getCode(),
               CODE_PERSIAN_GULF_WAR.getCode(),
               CODE_POST_KOREAN.getCode(),
               CODE_POST_VIETNAM.getCode(),
               CODE_PRE_KOREAN.getCode(),
               CODE_SPANISH_AMERICAN.getCode(),
               CODE_VIETNAM_ERA.getCode(),
               CODE_WORLD_WAR_I.getCode(),
               CODE_WORLD_WAR_II.getCode()
         };
      /**
       * Employee accepts J, T and 9.
       */
      private static String[] employeeCodes =
        {
               CODE_OFFICE_OF_WORKERS_COMP.getCode(),
               CODE_OTHER_NON_VET.getCode(),
               CODE_OTHER_OR_NONE.getCode()
          };
    /**
     * Sharing agreement accepts fifteen codes, and P and S appear only in this array.
     */
    private static String[] sharingAgreementCodes =
        {
               CODE_AIR_FORCE.getCode(),
               CODE_ARMY.getCode(),
               CODE_BENEFICIARIES_FOREIGN_GOV.getCode(),
               CODE_CAV_NPS.getCode(),
               CODE_COAST_GUARD.getCode(),
               CODE_CZECHOSLOVAKIA_POLAND_SVC.getCode(),
               CODE_JOB_CORPS_PEACE_CORPS.getCode(),
               CODE_NAVY.getCode(),
               CODE_OFFICE_OF_WORKERS_COMP.getCode(),
               CODE_OTHER_NON_VET.getCode(),
               CODE_OTHER_OR_NONE.getCode(),
               CODE_OTHER_REIMBURS_NON_VET.getCode(),
               CODE_OTHER_USPHS_BENEFICIARIES.getCode(),
               CODE_SPECIAL_STUDIES_NON_VET.getCode(),
               CODE_WORLD_WAR_II.getCode()
         };
   /**
    * This is the only array holding V and the only one without 9.
    */
   private static String[] tricareCodes =
        {
               CODE_AIR_FORCE.getCode(),
               CODE_ARMY.getCode(),
               CODE_BENEFICIARIES_FOREIGN_GOV.getCode(),
               CODE_CAV_NPS.getCode(),
               CODE_TRICARE_CHAMPUS.getCode(),
               CODE_COAST_GUARD.getCode(),
               CODE_NAVY.getCode(),
               CODE_OTHER_NON_VET.getCode(),
               CODE_WORLD_WAR_II.getCode()
         };



    /**
     * Returns false for a null code and for any code that matches none of the seven eligibility
     * types. Otherwise the result depends only on whether this instance's getCode() is in the
     * chosen array. For example, an instance with code Y returns true for ALLIED_VETERAN's code
     * but false for EMPLOYEE's code.
     */
    public boolean isSubSetForNonVeteranCode(String code)
    {
    	if (code == null)
    		return false;
    	if (code.equals(EligibilityType.ALLIED_VETERAN.getCode())) {
    			// Arrays.asList wraps the array in a fixed-size list view on each call so that
    			// contains can be used; the array itself is left unchanged.
    			List list = Arrays.asList(alliedVeteranCodes);
    			if (list.contains(getCode())) {
                    return true;
                }
                return false;
    	}
    	if (code.equals(EligibilityType.OTHER_FEDERAL_AGENCY.getCode())) {
			List list = Arrays.asList(otherFederalAgencyCodes);
			if (list.contains(getCode())) {
                return true;
            }
            return false;
    	}
    	if (code.equals(EligibilityType.COLLATERAL_OF_VETERAN.getCode())) {
			List list = Arrays.asList(collateralOfVetCodes);
			if (list.contains(getCode())) {
                return true;
            }
            return false;
    	}
    	if (code.equals(EligibilityType.CHAMPVA.getCode())) {
			List list = Arrays.asList(champvaCodes);
			if (list.contains(getCode())) {
                return true;
            }
            return false;
    	}
    	if (code.equals(EligibilityType.EMPLOYEE.getCode())) {
			List list = Arrays.asList(employeeCodes);
			if (list.contains(getCode())) {
                return true;
            }
            return false;
    	}
    	if (code.equals(EligibilityType.SHARING_AGREEMENT.getCode())) {
			List list = Arrays.asList(sharingAgreementCodes);
			if (list.contains(getCode())) {
                return true;
            }
            return false;
    	}
    	if (code.equals(EligibilityType.TRICARE_CHAMPUS.getCode())) {
			List list = Arrays.asList(tricareCodes);
			if (list.contains(getCode())) {
                return true;
            }
            return false;
    	}
    	// Reached only when code equals none of the seven eligibility codes checked above.
    	return false;

    }
   /**
    * Builds the name followed by the start and end dates, if a start date is set.
    * An open end date is shown as "...".
    *
    * @return name with date range
    */
   public String getNameAndDateRange()
   {

       // Starts from getName(). The StringBuffer constructor throws NullPointerException on a null
       // name, so a name is required.
       StringBuffer nameDate = new StringBuffer(getName());

       // Dates are formatted as a two-digit month, two-digit day and four-digit year, separated by
       // slashes.
       String start = ((getStartDate() != null) ? DateUtils.format(getStartDate(), "MM/dd/yyyy") : null);
       String end = ((getEndDate() != null) ? DateUtils.format(getEndDate(), "MM/dd/yyyy") : null);

       // The range is added only when a start date exists, so an end date without a start is
       // dropped. With both dates set the output is "name - (start to end)", and with no end it
       // reads "name - (start to ...)".
       if (start != null) {
           if (end == null)
        	 end = "...";
           nameDate.append(" - (" + start + " to " + end + ")");
  	   }


       // With no start date, the result is just the name.
       return nameDate.toString();
   }

}
