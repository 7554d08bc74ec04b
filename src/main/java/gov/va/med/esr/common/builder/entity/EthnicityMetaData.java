/*
 * Supplies the two strings used to build an Ethnicity and carries the entity that EthnicityBuilder
 * updates in place.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Ethnicity;

/**
 * Metadata interface for the Ethnicity class.
 *
 */
public interface EthnicityMetaData
{
	public Ethnicity getEntity();
	public void setEntity(Ethnicity entity);

	public String getEthnicityType();
	public String getCollectionMethod();
}
