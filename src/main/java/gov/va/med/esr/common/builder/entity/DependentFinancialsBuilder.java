/*
 * Builds or updates a dependent's financials. The parent relation-financials transfer runs first.
 * Dependent-specific answers are then converted with the inherited delete and keep rules. Last,
 * the reported-on dependent is built by the injected dependentBuilder. The result is dropped
 * unless it names a dependent that has a relationship.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

public class DependentFinancialsBuilder extends RelationFinancialsBuilder {

	private static final long serialVersionUID = 9149938727122944380L;

	private Builder dependentBuilder;

	public Builder getDependentBuilder() {
		return dependentBuilder;
	}

	public void setDependentBuilder(Builder dependentBuilder) {
		this.dependentBuilder = dependentBuilder;
	}

	public DependentFinancials build(DependentFinancialsMetaData metaData)
			throws BuilderException {
		DependentFinancials input = metaData.getEntity();
		DependentFinancials output = ( input == null ) ? new DependentFinancials() : input;
		this.transfer(output, metaData);
		return this.shouldKeep(output) ? output : null;
	}

	/**
	 * Requires both a reported-on dependent and its relationship; missing either makes build
	 * return null. The null test on obj never fails when called from build, which passes either
	 * the metadata's entity or a new object.
	 */
	private boolean shouldKeep(DependentFinancials obj) {
		return ((obj != null) && (obj.getReportedOn() != null) && (obj
				.getReportedOn().getRelationship() != null));
	}

	private void transfer(DependentFinancials input,
			DependentFinancialsMetaData metaData) throws BuilderException {
		super.transfer(input, metaData);

		input.setAttendedSchool(super.build(input.getAttendedSchool(),
				metaData.getAttendedSchool()));
		input.setContributedToSupport(super.build(input
				.getContributedToSupport(), metaData
				.getContributedToSupport()));
		input.setAmountContributedToSupport(super.build(input
				.getAmountContributedToSupport(), metaData
				.getAmountContributedToSupport()));
		input.setHasIncome(super.build(input.getHasIncome(), metaData.getHasIncome()));
		input.setIncapableOfSelfSupport(super
				.build(input.getIncapableOfSelfSupport(), metaData
						.getIncapableOfSelfSupport()));
		input.setIncomeAvailableToPatient(super.build(input
				.getIncomeAvailableToPatient(), metaData
				.getIncomeAvailableToPatient()));
		input.setLivedWithPatient(super.build(input.getLivedWithPatient(),
				metaData.getLivedWithPatient()));

		// Reads getReportedOnDependent rather than getReportedOn, and runs last so the dependent
		// built here is the one shouldKeep inspects.
		Dependent reportedOn = this.buildDependent(input.getReportedOn(),
				metaData.getReportedOnDependent());
		input.setReportedOn(reportedOn);
	}

	private Dependent buildDependent(Dependent input,
			DependentMetaData dependentMetaData) throws BuilderException {

		// Missing dependent metadata clears the reported-on dependent, which then makes shouldKeep
		// reject the whole result.
		if (dependentMetaData == null) {
			return null;
		}

		// Hands the existing dependent to the nested metadata so dependentBuilder updates it
		// instead of starting fresh; this mutates the caller's metadata object.
		dependentMetaData.setEntity(input);
		return (Dependent) dependentBuilder.build(dependentMetaData);
	}
}
