/*
 * Plain holder of a person's birth date (as an ImpreciseDate), birth city and state, all printed
 * by toString after the inherited fields. No owner reference or validation is kept.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Date and place of birth of a person.
 */
public class BirthRecord extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1672250813449360672L;

	private ImpreciseDate birthDate;
	private String city;
	private String state;

	public ImpreciseDate getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(ImpreciseDate birthDate) {
		this.birthDate = birthDate;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Fields are appended after super.buildToString, so the inherited data prints first.
		builder.append("birthDate", birthDate).append("city", city).append("state", state);
	}
}
