package gov.va.med.esr.common.model.hbp;

import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p/>
 * Represents a specific OPM plan description.
 *
 */
public class HealthBenefitPlanDescription extends AbstractKeyedEntity
    implements Comparable<HealthBenefitPlanDescription>
{
    /**
     * Globally unique identification used during serialization.
     */
    private static final long serialVersionUID = -4374894072844507241L;

   /**
     * Returns the description name.  For example, "BlueCare Plus East - Siver."
     * @return Name of the Health Benefit Plan Decription.
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * Sets the description. For example, "BlueCare Plus East - Siver."
     * @param name The plan description to set.
     */
    public void setDescription(String name)
    {
        description = name;
    }

    /**
     * Returns the Plan Definition for this Health Benefit Plan Description.
     * @return HealthBenefitPlanDefinition Plan Defintion.
     */
    public HealthBenefitPlanDefinition getPlanDefinition()
    {
        return planDefinition;
    }

    /**
     * Sets the Plan Definition for this Health Benefit Plan Description.
     * @param definition The definition of this Health Benefit Plan Description.
     */
    public void setPlanDefinition(HealthBenefitPlanDefinition definition)
    {
        // The current definition is passed to validateOwner before it is replaced. Assigning first
        // would make both arguments the new definition.
        validateOwner(planDefinition, definition);
        planDefinition = definition;
    }

    /**
     * Build a String representation - used during debug and logging.
     * 
     * @param sb ToStringBuilder the string
     */
    protected void buildToString(ToStringBuilder sb)
    {
        super.buildToString(sb);
        sb.append("description", description);
    }

    public int compareTo(HealthBenefitPlanDescription desc)
    {
        // A null argument gives 1, so this description sorts after null.
        int returnValue = 1;  
        
        if (desc != null)
        {
            // Ordering uses only the description text, in case-sensitive String order. For
            // example, "Blue" sorts before "blue". The plan definition is ignored.
            returnValue = getDescription().compareTo(desc.getDescription()); 
        }
       
        return returnValue;
    }

    /**
     * Text of this Health Benefit Plan Description.
     */
    private String description = null;

    /**
     * Plan Definition containing this Health Benefit Plan Description.
     */
    private HealthBenefitPlanDefinition planDefinition = null;
}
