/*
 * Maps an IVM employment record onto the employment metadata interface, but only the retirement
 * date is carried through. The status, employer name, employer phone, occupation and address
 * getters return null whatever the input. The Employment entity is stored for the caller that
 * builds it.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.EmploymentMetaData;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.service.external.person.EmploymentInfo;

public class EmploymentMetaDataFromIVM
	extends AbstractMetaData implements EmploymentMetaData {
	private Employment entity;
	
	private EmploymentInfo ivmEmploymentInfo;
	private AddressMetaData address;
	
	public EmploymentMetaDataFromIVM(EmploymentInfo employmentInfo) {
		this.ivmEmploymentInfo = employmentInfo;
	}
	
	public Employment getEntity() {
		return this.entity;
	}
	public void setEntity(Employment entity) {
		this.entity = entity;
	}
	public String getEmploymentStatus() {
		return null;
	}
	public String getEmployerName() {
		return null;
	}
	public String getEmployerPhone() {
		return null;
	}
	public String getOccupation() {
		return null;
	}
	public AddressMetaData getAddress() {
		return null;
	}
	public String getRetirementDate() {
		// Null when the constructor was given no record.
		return (this.ivmEmploymentInfo == null) ? null : this.ivmEmploymentInfo.getRetirementDate();
	}
}
