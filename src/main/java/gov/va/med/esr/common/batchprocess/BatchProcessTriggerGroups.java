/*
 * Holds public string constants: two batch job group names and four clock trigger group names. The
 * class has no fields or methods besides these constants.
 */
package gov.va.med.esr.common.batchprocess;

public class BatchProcessTriggerGroups
{
    public static final String STATIC_BATCH_JOBS = "esr.common.static.triggers";
    public static final String DYNAMIC_BATCH_JOBS = "esr.common.triggers";
    // Trigger Groups
    public static final String DYNAMIC_PH_CLOCK = "PH_CLOCK_GROUP";
    public static final String DYNAMIC_SSN_CLOCK = "SSN_CLOCK_GROUP";
    public static final String DYNAMIC_WF_CLOCK = "WF_CLOCK_GROUP";
    public static final String DYNAMIC_Z11_CLOCK = "Z11_CLOCK_GROUP";

}
