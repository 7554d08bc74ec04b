/*
 * Pairs an email to update with raw string values for the address, type and telecom use code, and
 * for the change site, source and date.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.party.Email;

public interface EmailMetaData {

    /**
     * returns an entity
     */
    Email getEntity();
    
    void setEntity(Email entity);

	String getChangeSite();

	String getChangeSource();

	String getChangeDate();

	String getEmailAddress();

	String getType();

	String getTelecomUseCode();
}
