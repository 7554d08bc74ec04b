/*
 * Holds one configurable system parameter as a keyed entity: a name, a description, a type and
 * unit from lookup tables, a value kept as text, a data length, an inactive flag and an
 * application name, all read and written through plain getters and setters. The class also
 * supplies string constants naming known parameters, a static map from nine of those names to the
 * names of the capabilities tied to editing them, and an ordering by name so collections of
 * parameters sort alphabetically.
 */
package gov.va.med.esr.common.model.system;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.lookup.SystemParameterType;
import gov.va.med.esr.common.model.lookup.SystemParameterUnit;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * A configurable parameter of the ESR system.
 * @see gov.va.med.esr.common.model.lookup.SystemParameterType
 * @see gov.va.med.esr.common.model.lookup.SystemParameterUnit
 */
public class SystemParameter extends AbstractKeyedEntity implements Comparable
{

	private static final long serialVersionUID = 7809728615369188107L;

	/**
	 * Parameter names as text; the password, failed-attempts, retransmit, SSA verification,
	 * duplicate threshold and IVM cutoff names also serve as keys in getCapabilityMap.
	 */
	public static final String PASSWORD_ACTIVE_DAYS = "Password Active Days";
	
	public static final String PASSWORD_EXPIRED_DAYS = "Password Expired Days";
	
	public static final String FAILED_ATTEMPTS = "Failed Attempts";
	
	public static final String RETRANSMIT_EXECUTION_PERIOD = "Retransmit Execution Period";
	
	public static final String RETRANSMIT_DAYS = "Retransmit Days";
	
	public static final String MAXIMUM_RETRANSMITION_COUNT = "Maximum Retransmission Count";
	
	/**
	 * The EGT variants have no entry in getCapabilityMap, so a lookup with any of them returns
	 * null.
	 */
	public static final String RETRANSMIT_EXECUTION_PERIOD_EGT = "Retransmit Execution Period for EGT";
	
	public static final String RETRANSMIT_DAYS_EGT = "Retransmit Days for EGT";
	
	public static final String MAXIMUM_RETRANSMITION_COUNT_EGT = "Maximum Retransmission Count for EGT";

	public static final String SSA_SSN_VERIFICATION_FREQUENCY = "SSA SSN Verification Frequency";

	public static final String IVM_DM_IY_CUTOFF_DATE = "IVM DM IY Cut Off Date";

	public static final String IVM_DM_EXPORTER_MAX_RECORDS = "IVM DM Exporter Maximum Records";
	
	public static final String DUPLICATE_THRESHOLD_VALUE = "Duplicate Threshold Value";
	
	public static final String ESR_IMPLEMENTATION_DATE = "ESR Implementation Date";
	
	public static final String ENROLLMENT_REGULATION_DATE = "Enrollment Regulation Date";

	/**
	 * Held as a String like the names around it, though its text is a short code rather than a
	 * parameter name.
	 */
	public static final String DATE_UNIT = "7";
	
	public static final String ARCHIVE_REPORTS_PARAMETER = "Archive Reports Parameter";
	
	public static final String PURGE_ARCHIVE_REPORTS_PARAMETER = "Purge Archived Reports Parameter";
	
	public static final String AO_TREATMENT_AUTHORITY_IND = "Agent Orange Special Treatment Authority Indicator";
	
	public static final String AO_TREATMENT_AUTHORITY_EXP_DATE = "Agent Orange Special Treatment Authority Exp Date";
	
	public static final String SWAC_TREATMENT_AUTHORITY_IND = "SW Asia Cond. Special Treatment Authority Ind";
	
	public static final String SWAC_TREATMENT_AUTHORITY_EXP_DATE = "SW Asia Cond. Special Treatment Authority Exp Date";
	
	public static final String HANDBOOK_ACTIVE = "Handbook Active";
	
	public static final String MSDS_SERVICE_INDICATOR = "MSDS Service Indicator";
	
	public static final String VOA_ANONYMOUS_LEVEL1_PROCESS_INDICATOR = "VOA Anonymous/Level 1 Process Indicator";

	public static final String MSDS_RECON_INDICATOR = "MSDS Reconciliation Indicator";
	
	public static final String DEFAULT_HANDBOOK_BATCH_RELEASE_CONTROL_NUMBER = "Default Handbook Batch Release Control Number";

	public static final String HANDBOOK_ROLL_OUT_OVER = "HANDBOOK ROLL OUT OVER";
	
	public static final String VBA_DATA_SHARING_INDICATOR = "VBA Data Sharing Indicator";
	
	public static final String VFA_START_DATE = "VFA Start Date";
	
	public static final String HBP_DATA_SHARING_INDICATOR = "HBP Data sharing indicator";
	
	public static final String IVM_FINAL_LETTER_INDICATOR = "IVM Final Letter Indicator";

	public static final String DOD_INDICATOR = "Use MVI Date of Death Service Indicator";
	
	public static final String DOD_SHARING = "Transmit Date of Death Indicator";
	
	public static final String ES_SID_INDICATOR = "ES SID Indicator";
	
	public static final String CL_VISTA_ROLLOUT_INDICATOR = "CL_VISTA_FULL_ROLLOUT";
	
    // Fields    

	 private String description;
     /**
      * compareTo orders parameters by this field, so it must be non-null for any parameter that is
      * sorted or compared.
      */
     private String name;
     private SystemParameterType type;    
     private Integer dataLength;
     /**
      * Initialised to null explicitly, the same as the field default, so a parameter may have no
      * unit.
      */
     private SystemParameterUnit unit = null;
     /**
      * Stored as text whatever the type says, so callers convert it themselves; for example, a
      * value of "30" must be parsed to get the number 30.
      */
     private String value;
     private Integer inActiveFlag;
     private String applicationName;

    /**
	 * @return the dataLength
	 */
	public Integer getDataLength() {
		return dataLength;
	}

	/**
	 * @param dataLength the dataLength to set
	 */
	public void setDataLength(Integer dataLength) {
		this.dataLength = dataLength;
	}

	/**
	 * @return the inActiveFlag
	 */
	public Integer getInActiveFlag() {
		return inActiveFlag;
	}

	/**
	 * @param inActiveFlag the inActiveFlag to set
	 */
	public void setInActiveFlag(Integer inActiveFlag) {
		this.inActiveFlag = inActiveFlag;
	}


	/**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the type
     */
    public SystemParameterType getType()
    {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(SystemParameterType type)
    {
        this.type = type;
    }

    /**
     * @return the unit
     */
    public SystemParameterUnit getUnit()
    {
        return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(SystemParameterUnit unit)
    {
        this.unit = unit;
    }

    /**
     * @return the value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value)
    {
        this.value = value;
    }


	/**
	 * @return the applicationName
	 */
	public String getApplicationName() {
		return applicationName;
	}


	/**
	 * @param applicationName the applicationName to set
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	 
	 /**
	  * Builds a fresh HashMap on every call, so a caller may change its copy without affecting
	  * others. Keys are parameter-name constants and values are capability names taken through
	  * getName(). The nine keys are distinct, so the map has nine entries, and a name with no
	  * entry, such as RETRANSMIT_DAYS_EGT, returns null from get.
	  */
	 public static Map getCapabilityMap()
	 {
		 Map map = new HashMap();
		
		map.put (PASSWORD_ACTIVE_DAYS, Capability.EDIT_PASSWORD_ACTIVE_DAYS.getName());
		map.put (PASSWORD_EXPIRED_DAYS, Capability.EDIT_PASSWORD_EXPIRED_DAYS.getName());
		map.put (FAILED_ATTEMPTS, Capability.EDIT_FAILED_ATTEMPTS.getName());
		map.put (RETRANSMIT_EXECUTION_PERIOD, Capability.EDIT_RETRANSMIT_EXEC_PERIOD.getName());
		
		map.put (RETRANSMIT_DAYS, Capability.EDIT_RETRANSMIT_DAYS.getName());
		map.put (MAXIMUM_RETRANSMITION_COUNT, Capability.EDIT_MAX_RETRANSMIT_COUNT.getName());
		map.put (SSA_SSN_VERIFICATION_FREQUENCY, Capability.EDIT_SSA_SSN_VERIFICATION_FREQUENCY.getName());
		map.put(DUPLICATE_THRESHOLD_VALUE, Capability.EDIT_DUPLICATE_THRESHOLD_VALUE.getName());
        map.put (IVM_DM_IY_CUTOFF_DATE, Capability.EDIT_IVM_DM_IY_CUTOFF_DATE.getName());

        return map;
	 }
	 
	/**
	 * Orders by name using String.compareTo, which is case-sensitive. Comparing "HANDBOOK ROLL OUT
	 * OVER" with "Handbook Active" meets 'A' (65) against 'a' (97) at the second character, so the
	 * all-caps name sorts first.
	 */
	public int compareTo(Object obj) {
		
		// instanceof is already false for null, so this one test sends null and every
		// non-SystemParameter to the final return.
		if(obj != null && obj instanceof SystemParameter)
		{
			// Throws NullPointerException if either name is null, so both parameters need names
			// before sorting.
			return this.getName().compareTo(((SystemParameter)obj).getName());
		}
		
		// Returning 1 puts this parameter after any such object.
		return 1;
	}
}
