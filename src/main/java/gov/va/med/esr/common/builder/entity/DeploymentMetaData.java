/*
 * Pairs a deployment to update with raw string values for country, begin and end dates, special
 * operation, termination reason and data source.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.Deployment;

public interface DeploymentMetaData {

    /**
     * returns an entity
     */
    Deployment getEntity();
    
    void setEntity(Deployment entity);

	String getCountry();

	String getDeploymentBeginDate();

	String getDeploymentEndDate();

	String getSpecialOperation();

	String getTerminationReason();

	String getDataSource();
}
