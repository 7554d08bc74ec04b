/*
 * Records an employment: status lookup, employer name, phone and address, occupation, and a
 * retirement date held as an ImpreciseDate. Setters assign without checks, and toString shows only
 * status, employer name and occupation.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.EmploymentStatus;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Employment of a person or spouse.
 */
public class Employment extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8824710535106938051L;

	private EmploymentStatus employmentStatus;
	private String employerName;
	private String employerPhone;
	private Address employerAddress;
	private String occupation;
	/**
	 * An ImpreciseDate rather than a Date, the same type BirthRecord and DeathRecord use for their
	 * main dates.
	 */
	private ImpreciseDate retirementDate;

	public EmploymentStatus getEmploymentStatus() {
		return employmentStatus;
	}

	public void setEmploymentStatus(EmploymentStatus employmentStatus) {
		this.employmentStatus = employmentStatus;
	}

	public String getEmployerName() {
		return employerName;
	}

	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}

	public String getEmployerPhone() {
		return employerPhone;
	}

	public void setEmployerPhone(String employerPhone) {
		this.employerPhone = employerPhone;
	}

	public Address getEmployerAddress() {
		return employerAddress;
	}

	/**
	 * Unlike Association.setAddress, this setter sets no back reference on the address, so the
	 * address is not linked to this employment.
	 */
	public void setEmployerAddress(Address employerAddress) {
		this.employerAddress = employerAddress;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public ImpreciseDate getRetirementDate() {
		return retirementDate;
	}

	public void setRetirementDate(ImpreciseDate retirementDate) {
		this.retirementDate = retirementDate;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Phone, address and retirement date are not printed.
		builder.append("employmentStatus", employmentStatus).append("employerName", employerName).append("occupation", occupation);
	}
}
