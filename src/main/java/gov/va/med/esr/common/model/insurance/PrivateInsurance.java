package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.infra.ImpreciseDate;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A base class for all private insurance.
 * <p/>
 * This base class provides the common attributes and members for private insurance.
 */
public class PrivateInsurance extends InsurancePolicy
{
    /**
     * Globally unique identification used during serialization.
     */
    private static final long serialVersionUID = -16425087603397877L;
  
    /**
     * Unique number by which the policy is known.
     */
    private String policyNumber = null;

    /**
     * Date from which policy is valid.
     */
    private ImpreciseDate policyEffectiveDate = null;

    /**
     * Date through which policy is valid.
     */
    private ImpreciseDate policyExpirationDate = null;
    
    /**
     * Retrieves policy effective date for this private Insurance Policy.
     * @return Policy effective date.
     */
    public ImpreciseDate getPolicyEffectiveDate()
    {
        return policyEffectiveDate;
    }

    /**
     * Sets the policy effective date for this private Insurance Policy.
     * @param policyEffectiveDate The policy effective date to set.
     */
    public void setPolicyEffectiveDate(ImpreciseDate policyEffectiveDate)
    {
        // No order between the effective and expiration dates is enforced, and either may be null.
        this.policyEffectiveDate = policyEffectiveDate;
    }

    /**
     * Retrieves policy expiration date for this private Insurance Policy.
     * @return Policy expiration date.
     */
    public ImpreciseDate getPolicyExpirationDate()
    {
        return policyExpirationDate;
    }

    /**
     * Sets the policy expiration date for this private Insurance Policy.
     * @param policyExpirationDate The policy expiration date to set.
     */
    public void setPolicyExpirationDate(ImpreciseDate policyExpirationDate)
    {
        // This accepts a date earlier than the effective date, since no check is made against it.
        this.policyExpirationDate = policyExpirationDate;
    }

    /**
     * Get the policy number for this private insurance.
     * @return the number.
     */
    public String getPolicyNumber()
    {
        return policyNumber;
    }

    /**
     * Set the policy number for this private insurance.
     * @param policyNumber the policy number.
     */
    public void setPolicyNumber(String policyNumber)
    {
        // The policy number is not part of InsurancePolicy.compareTo. Two policies that compare
        // equal can still have different policy numbers.
        this.policyNumber = policyNumber;
    }

    /**
     * {@inheritDoc}
     * 
     * @param sb ToStringBuilder to which attributes are added.
     */
    protected void buildToString(ToStringBuilder sb)
    {
        // The superclass fields come first, so the shared policy details appear before the
        // private-insurance fields in the output.
        super.buildToString(sb);
        sb.append("policyNumber", policyNumber);
        sb.append("policyEffectiveDate", policyEffectiveDate);
        sb.append("policyExpirationDate", policyExpirationDate);
    }
}
