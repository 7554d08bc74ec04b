/*
 * Extends relation metadata with the dependent to update and raw string values for relationship
 * and self-support.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Dependent;

public interface DependentMetaData extends RelationMetaData {

    /**
     * returns an entity
     */
    Dependent getEntity();
    
    void setEntity(Dependent entity);

	String getIncapableOfSelfSupport();
	
	String getRelationship();
}
