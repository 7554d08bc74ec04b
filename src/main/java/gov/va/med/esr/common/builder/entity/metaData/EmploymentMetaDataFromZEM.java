/*
 * Reads employment details from one HL7 ZEM segment for the employment metadata interface, and
 * every field getter returns null when the segment is absent. The employer address is parsed once
 * at construction into an address metadata wrapper using the ZEM's component delimiter, so
 * repeated getAddress calls return the same object.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.AD;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.EmploymentMetaData;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.fw.hl7.segment.ZEM;

/**
 * Wrapper object for employment data record from an HL7 ZEM.
 */
public class EmploymentMetaDataFromZEM extends AbstractMetaData implements EmploymentMetaData {
	private Employment entity;
	
	private ZEM zem;
	private AddressMetaData address;

	/**
	 * Constructor.
	 * @param zem the ZEM record
	 */
	public EmploymentMetaDataFromZEM(ZEM zem) {
		this.zem = zem;
		// Building the wrapper here, rather than in getAddress, splits the composite address
		// string only once. A null ZEM leaves the address null.
		this.address = (zem == null) ? null : 
					new AddressMetaDataFromAD(AD.create(
						zem.getEmployerAddress(), zem.getComponentDelimiter()));
	}

	public Employment getEntity() {
		return this.entity;
	}
	public void setEntity(Employment entity) {
		this.entity = entity;
	}

	public String getEmploymentStatus() {
		return (this.zem == null) ? null : this.zem.getEmploymentStatus();
	}
	public String getEmployerName() {
		return (this.zem == null) ? null : this.zem.getEmployerName();
	}
	public String getEmployerPhone() {
		return (this.zem == null) ? null : this.zem.getEmployerPhoneNumber();
	}
	public String getOccupation() {
		return (this.zem == null) ? null : this.zem.getOccupation();
	}
	public AddressMetaData getAddress() {
		return this.address;
	}
	public String getRetirementDate() {
		return (this.zem == null) ? null : this.zem.getRetirementDate();
	}
}
