/*
 * Builds spouse financials. The inherited transfer fills the relation financials, then the
 * injected spouse builder builds the spouse reported on, with the current spouse as its entity.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the SpouseFinancials class: the relation financials and the spouse reported on.
 */
public class SpouseFinancialsBuilder extends RelationFinancialsBuilder {
	private static final long serialVersionUID = -3014964727591405745L;

	private Builder spouseBuilder;

	public Builder getSpouseBuilder() {
		return spouseBuilder;
	}
	public void setSpouseBuilder(Builder spouseBuilder) {
		this.spouseBuilder = spouseBuilder;
	}

	public SpouseFinancials build(SpouseFinancialsMetaData metaData) throws BuilderException {
		SpouseFinancials input = metaData.getEntity();
		// Uses the financials on the metadata, or new ones.
		SpouseFinancials output = input == null ? new SpouseFinancials() : input;
		super.transfer(output, metaData);
		SpouseMetaData spouse = metaData.getReportedOn();
		if (spouse != null) {
			spouse.setEntity(output.getReportedOn());
			// Absent spouse metadata leaves the current spouse in place.
			output.setReportedOn((Spouse) spouseBuilder.build(spouse));
		}
		// The inherited shouldKeep decides whether the financials are returned or null.
		return super.shouldKeep(output) ? output : null;
	}
}
