package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Employment;

/**
 * The employer address arrives as nested metadata; every other value is a string.
 */
public interface EmploymentMetaData {

    /**
     * returns an entity
     */
    Employment getEntity();
    
    void setEntity(Employment entity);

	AddressMetaData getAddress();

	String getEmploymentStatus();

	String getEmployerName();

	String getOccupation();

	String getRetirementDate();

	String getEmployerPhone();
}
