/*
 * Pairs a death record to update with raw string values for its data source, facility and dates.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.DeathRecord;

public interface DeathRecordMetaData {

    /**
     * returns an entity
     */
    DeathRecord getEntity();
    
    void setEntity(DeathRecord entity);

	String getDataSource();

	String getDeathDate();

	String getDeathReportDate();

	String getFacilityReceived();

	String getLazarusDate();

}
