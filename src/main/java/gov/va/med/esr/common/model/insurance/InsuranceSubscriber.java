package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.fw.model.AbstractEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A base class for all insurance subscribers.
 * <p/>
 * This base class provides the common attributes and members for insurance subscribers.
 * </p>
 */
public class InsuranceSubscriber extends AbstractEntity
{
    /**
     * Globally unique identification used during serialization.
     */
    private static final long serialVersionUID = -3194056354797898075L;

    /**
     * Relationship of this insurance subscriber to the holder of the insurance policy.
     */
    private InsuredRelationship relationship = null;

    /**
     * Name of this insurance subscriber.
     */
    private String name = null;

    /**
     * Retrieves Relationship for this Insurance Subscriber.
     * @return Relationship for this Insurance Subscriber.
     */
    public InsuredRelationship getRelationship()
    {
        // A subscriber holds no reference back to its policy. The link exists only in
        // InsurancePolicy.subscriber.
        return relationship;
    }

    /**
     * Sets the Relationship for this Insurance Subscriber.
     * @param relationship Relationship to this Insurance Subscriber.
     */
    public void setRelationship(InsuredRelationship relationship)
    {
        this.relationship = relationship;
    }

    /**
     * Retrieves the Name for this Insurance Subscriber.
     * @return Name for this Insurance Subscriber.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the Name for this Insurance Subscriber.
     * @param name Name for this Insurance Subscriber.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * {@inheritDoc}
     * 
     * @param sb ToStringBuilder to which attributes are added.
     */
    protected void buildToString(ToStringBuilder sb)
    {
        // Only the subscriber's own fields are listed. InsurancePolicy prints the subscriber
        // through this method when it builds its own string.
        sb.append("relationship", relationship);
        sb.append("name", name);
    }
}
