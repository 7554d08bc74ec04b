package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The spouse of a person.
 */
public class Spouse extends Relation {

	private static final long serialVersionUID = -6911290861627303163L;

	private ImpreciseDate marriageDate;
	private Employment employment;

	public ImpreciseDate getMarriageDate() {
		return marriageDate;
	}

	public void setMarriageDate(ImpreciseDate marriageDate) {
		this.marriageDate = marriageDate;
	}

	public Employment getEmployment() {
		return employment;
	}

	public void setEmployment(Employment employment) {
		this.employment = employment;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("marriageDate", marriageDate);
	}
}
