package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.model.lookup.InsurancePlanType;
import gov.va.med.fw.model.AbstractEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A base class for all insurance plans. 
 * <p/>
 * This base class provides the common attributes and members for insurance plans.
 */
public class InsurancePlan extends AbstractEntity
{
    /**
     * Globally unique identification used during serialization.
     */
    private static final long serialVersionUID = 43123266149180798L;
    
    /**
     * Insurance Policy which contains this Insurance Plan.
     */
    private InsurancePolicy insurancePolicy = null;
    
    /**
     * Type of this insurance plan (i.e., Health Maintenance Organization, PPO).
     */
    private InsurancePlanType planType = null;

    /**
     * Indicates whether or not precertification is required for this Insurance Plan.
     */
    private Boolean precertificationRequired = null;

    /**
     * Retrieves Policy for this Insurance Plan.
     * @return Insurance policy.
     */
    public InsurancePolicy getInsurancePolicy()
    {
        return insurancePolicy;
    }

    /**
     * Sets the Policy for this Insurance Plan.
     * @param insurancePolicy New Insurance Policy.
     */
    public void setInsurancePolicy(InsurancePolicy insurancePolicy)
    {
        // Only this side of the link is set. The policy points at this plan only through
        // InsurancePolicy.setInsurancePlan.
        this.insurancePolicy = insurancePolicy;
    }

    /**
     * Retrieves Plan Type for this Insurance Plan.
     * @return Insurance Plan Type.
     */
    public InsurancePlanType getPlanType()
    {
        return planType;
    }

    /**
     * Sets the Plan Type for this Insurance Plan.
     * @param planType The planType to set.
     */
    public void setPlanType(InsurancePlanType planType)
    {
        this.planType = planType;
    }

    /**
     * Retrieves an indication as to whether or not precertification is required for this Insurance Plan.
     * @return TRUE if precertification is required; FALSE otherwise.
     */
    public Boolean isPrecertificationRequired()
    {
        // The value is null until set. Callers that unbox it to boolean must check for null first.
        return precertificationRequired;
    }

    /**
     * Retrieves an indication as to whether or not precertification is required for this Insurance Plan.
     * @return TRUE if precertification is required; FALSE otherwise.
     */
    public Boolean getPrecertificationRequired()
    {
        // JavaBeans introspection only accepts the is-prefix for primitive boolean. This get-form
        // is what exposes the Boolean property to bean tools. Both accessors return the same
        // value.
        return isPrecertificationRequired();
    }

    /**
     * Sets the indication as to whether or not precertification is required for this Insurance Plan.
     * @param precertificationRequired TRUE if precertification is required; FALSE otherwise.
     */
    public void setPrecertificationRequired(Boolean precertificationRequired)
    {
        this.precertificationRequired = precertificationRequired;
    }
    
    /**
     * {@inheritDoc}
     * 
     * @param sb ToStringBuilder to which attributes are added.
     */
    protected void buildToString(ToStringBuilder sb)
    {
        // insurancePolicy is not appended. InsurancePolicy.buildToString already appends its plan,
        // so printing the policy here would recurse back into this plan.
        sb.append("planType", planType);
        sb.append("precertificationRequired", precertificationRequired);
    }
}
