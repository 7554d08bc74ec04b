/*
 * Adds to FinancialInformation a link back to the statement, the relation reported on and a
 * lived-with flag. Whether the record is active depends on an end date that each subclass
 * supplies.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Relation;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Financial data reported on a relation (spouse or dependent) of the person, owned by a
 * financial statement. It is active while the reported relation has no end date.
 */
public abstract class RelationFinancials extends FinancialInformation {

	private static final long serialVersionUID = 4630906327129712361L;

	private FinancialStatement financialStatement;

	private Relation relationPerson;

	private Boolean livedWithPatient;

	public FinancialStatement getFinancialStatement() {
		return financialStatement;
	}

	public void setFinancialStatement(FinancialStatement financialStatement) {
		this.financialStatement = financialStatement;
	}

	public Relation getRelationPerson() {
		return relationPerson;
	}

	/**
	 * Protected, so only subclasses set the relation, as DependentFinancials does from
	 * setReportedOn.
	 */
	protected void setRelationPerson(Relation relationPerson) {
		this.relationPerson = relationPerson;
	}

	public Boolean getLivedWithPatient() {
		return livedWithPatient;
	}

	public void setLivedWithPatient(Boolean livedWithPatient) {
		this.livedWithPatient = livedWithPatient;
	}

	/**
	 * Relies entirely on the subclass getEndDate; a subclass that returns null for a missing
	 * relation makes a record without a relation count as active.
	 */
	public boolean isActive() {
		return getEndDate() == null;
	}

	/**
	 * @return the end date of the reported relationship
	 */
	protected abstract Date getEndDate();

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("livedWithPatient", livedWithPatient);
	}
}
