package gov.va.med.esr.common.model.hbp;

import gov.va.med.esr.common.model.lookup.HealthBenefitPlanCategory;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p/>
 * Represents a general OPM health benefit plan name (for example, "BlueCareePlus").
 * 
 */
public class HealthBenefitPlanName extends AbstractKeyedEntity implements Comparable<HealthBenefitPlanName>
{
    /**
     * Globally unique identification used during serialization.
     */
    private static final long serialVersionUID = -60195805515658310L;

    /**
     * Returns the health benefit plan name. Examples: "BlueCare Plus", "Community Health".
     * 
     * @return The name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name.
     * <p/>
     * Examples: BlueCare Plus, Community Health.
     * @param newName Name of the plan.
     */
    public void setName(String newName)
    {
        name = newName;
    }
    
    /**
     * Gets the plan category for this Health Benefit Plan Name.
     * @return The plan category.
     */
    public HealthBenefitPlanCategory getPlanCategory()
    {
        return planCategory;
    }
    
    /**
     * Sets the plan category for this Health Benefit Plan Name.
     * @param newPlanCategory The plan category.
     */
    public void setPlanCategory(HealthBenefitPlanCategory newPlanCategory)
    {
        planCategory = newPlanCategory;
    }

    /**
     * Retrieves and instantiates, if needed, the set of plan definitions associated with this plan name.
     * 
     * @return The set of associated plan definitions.
     */
    private Set<HealthBenefitPlanDefinition> getInternalPlanDefinitions()
    {
        // The set is created on first use, so callers always get a set even when none was ever
        // assigned.
        if (internalPlanDefinitions == null)
        {
            internalPlanDefinitions = new HashSet<HealthBenefitPlanDefinition>();
        }
        return internalPlanDefinitions;
    }

    /**
     * Replaces the set of plan definitions with the new set of plan definitions.
     * 
     * @param newInternalPlanDefinitions Replaces current set of associated plan definitions.
     */
    private void setInternalPlanDefinitions(Set<HealthBenefitPlanDefinition> newInternalPlanDefinitions)
    {
        // This replaces the set reference itself. Later adds and removes change the passed set
        // directly.
        this.internalPlanDefinitions = newInternalPlanDefinitions;
    }

    /**
     * Retrieves an unmodifiable set of plan definitions.
     * 
     * @return Unmodifiable set of plan definitions.
     */
    public Set<HealthBenefitPlanDefinition> getPlanDefinitions()
    {
        // This is a read-only view that still shows later changes to the internal set. Changes go
        // through addPlanDefinition and removePlanDefinition so the back-reference stays in step.
        return Collections.unmodifiableSet(getInternalPlanDefinitions());
    }

    /**
     * Adds a plan definition to the list of associated plan definitions.
     * 
     * @param planDefinition Definition to add.
     */
    public void addPlanDefinition(HealthBenefitPlanDefinition planDefinition)
    {
        Validate.notNull(planDefinition, "Null Plan Definition specified.");
        // The definition's back-reference is set so both sides agree. A null argument fails the
        // check above before anything changes.
        planDefinition.setPlanName(this);
        getInternalPlanDefinitions().add(planDefinition);
    }

    /**
     * Removes a plan definition from the list of associated plan definitions.
     * 
     * @param planDefinition Definition to remove.
     */
    public void removePlanDefinition(HealthBenefitPlanDefinition planDefinition)
    {
        Validate.notNull(planDefinition, "Null Plan Definition specified.");
        // The definition's link to this name is cleared before it is dropped from the set.
        planDefinition.setPlanName(null);
        getInternalPlanDefinitions().remove(planDefinition);
    }

    /**
     * Convenience method to obtain a HealthBenefitPlanDefinition, identified by EntityKey, from the
     * HealthBenefitPlanDefinition set.
     * 
     * @param identifier Entity key to look-up.
     * @return Located HealthBenefitPlanDefinition; null if not found.
     */
    public HealthBenefitPlanDefinition getPlanDefinitionByEntityKey(EntityKey identifier)
    {
        // The lookup searches the read-only view, so it cannot alter the set.
        return (HealthBenefitPlanDefinition)getEntityByEntityKey(getPlanDefinitions(), identifier);
    }

    /**
     * Removes all Health Benefit Plan Definitions that are associated with this Health Benefit Plan Name.
     */
    public void removeAllPlanDefinitions()
    {
        // This only empties the set. Unlike removePlanDefinition, each definition's plan name is
        // left as it was.
        getInternalPlanDefinitions().clear();
    }

    /**
     * Compare this object to another object. Compare if the values of the name fields in each object are equivalent.
     * 
     * @param compareTo Object to compare to.
     * @return 0 if objects fields values match; greater than 0 if this object's field value is greater than the other
     *         or the other is null, and less than 0 otherwise.
     */
    public int compareTo(HealthBenefitPlanName compareTo)
    {
        // A null argument gives 1, so this name sorts after null. Otherwise only the names are
        // compared, in String order. For example, "BlueCare Plus" against "Community Health" gives
        // a negative result.
        int returnValue = 1;

        if (compareTo != null)
        {
            returnValue = getName().compareTo(compareTo.getName());
        }

        return returnValue;
    }

    /**
     * {@inheritDoc}
     * 
     * @param sb ToStringBuilder to which attributes are added.
     */
    protected void buildToString(ToStringBuilder sb)
    {
        super.buildToString(sb);
        sb.append("name", name);
        sb.append("planCategory", planCategory);
        // The read-only view is used, so logging a name with no definitions prints an empty set.
        sb.append("planDefinitions", getPlanDefinitions());
    }

    /**
     * The name of the plan, for example: "BlueCare Plus".
     */
    private String name = null;
    
    /**
     * The category of the plan, for example: Health Maintenance Organization.
     */
    private HealthBenefitPlanCategory planCategory;

    /**
     * The set of plan definitions associated to this name.
     */
    private Set<HealthBenefitPlanDefinition> internalPlanDefinitions = null;

}
