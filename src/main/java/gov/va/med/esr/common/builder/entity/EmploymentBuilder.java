/*
 * Builds or updates an employment from EmploymentMetaData, reusing the metadata's entity or making
 * a new one. The employer address goes through an injected addressBuilder and the status through
 * an injected lookup builder. The remaining fields go through the inherited delete, keep or
 * convert rules. The result is kept only when it has an employment status.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.EmploymentStatus;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

public class EmploymentBuilder extends EntityBuilder
{
    private static final long serialVersionUID = 1996420792810099901L;
    private Builder addressBuilder;
    private Builder employmentStatusBuilder;

    public Builder getAddressBuilder()
    {
        return addressBuilder;
    }

    public void setAddressBuilder(Builder branchBuilder)
    {
        this.addressBuilder = branchBuilder;
    }

    public Builder getEmploymentStatusBuilder()
    {
        return employmentStatusBuilder;
    }

    public void setEmploymentStatusBuilder(Builder branchBuilder)
    {
        this.employmentStatusBuilder = branchBuilder;
    }

    public Employment build(EmploymentMetaData metaData) throws BuilderException
    {
        Employment input = metaData.getEntity();
        Employment output = input == null ? new Employment() : input;
        this.transfer(output, metaData);
        return this.shouldKeep(output) ? output : null;
    }

    /**
     * Null address metadata clears the employer address; otherwise the existing address is handed
     * to the metadata so addressBuilder updates it, which mutates the caller's metadata object.
     */
    private Address buildAddress(Address input, AddressMetaData metaData)
        throws BuilderException
    {
        if ( metaData == null )
        {
            return null;
        }
        metaData.setEntity(input);
        return (Address)addressBuilder.build( metaData );
    }

    /**
     * Needs both the strategy's keep verdict on the whole employment, through the inherited Object
     * overload, and a non-null status; failing either makes build return null.
     */
    private boolean shouldKeep(Employment obj)
    {
        return
            super.shouldKeep(obj) &&
            obj.getEmploymentStatus() != null;
    }

    private void transfer(Employment input, EmploymentMetaData metaData)
        throws BuilderException
    {
        input.setEmployerAddress(
            buildAddress(input.getEmployerAddress(), metaData.getAddress()));

        input.setEmployerName(
            super.build(input.getEmployerName(), metaData.getEmployerName()));

        input.setEmployerPhone (
            super.build(input.getEmployerPhone(), metaData.getEmployerPhone()));

        // A delete code here clears the status, which in turn makes shouldKeep reject the whole
        // employment.
        input.setEmploymentStatus(
            (EmploymentStatus)super.build(employmentStatusBuilder, input.getEmploymentStatus(), metaData.getEmploymentStatus()));

        input.setOccupation(
            super.build(input.getOccupation(), metaData.getOccupation()));

        input.setRetirementDate(
            super.build(input.getRetirementDate(), metaData.getRetirementDate()));
    }
}
