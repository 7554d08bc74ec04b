/*
 * Supplies beneficiary fields as raw text, with the Person itself as the entity to fill rather
 * than a separate beneficiary entity.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Person;

/**
 * Raw beneficiary data of a person.
 */
public interface BeneficiaryMetaData {
	Person getEntity();
	void setEntity(Person entity);
	String getCMOR();
	String getClaimFolderLocation();
	String getClaimFolderNumber();
	String getSensitiveRecord();
	String getSensitivityChangeDate();
	String getSensitivityChangeSite();
	String getUserEnrolleeSite();
	String getUserEnrolleeValidThrough();
}
