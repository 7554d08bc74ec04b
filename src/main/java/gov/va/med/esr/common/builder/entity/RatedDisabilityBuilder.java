/*
 * Merges raw rated disability data into a RatedDisability. The disability and the diagnostic
 * extremity go through their injected lookup builders and are cast to their types. Percentage,
 * service connection and the two rating dates go through the inherited build with the current
 * value and the raw string. Both builders must be set before build is called.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.RatedDisability;
import gov.va.med.esr.common.model.lookup.DiagnosticExtremity;
import gov.va.med.esr.common.model.lookup.Disability;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the RatedDisability class.
 */
public class RatedDisabilityBuilder extends EntityBuilder {
	private static final long serialVersionUID = -1185719785006707717L;

	/**
	 * Each builder receives the current lookup value and the raw code from the metadata.
	 */
	private Builder disabilityBuilder;
	private Builder diagnosticExtremityBuilder;

	public Builder getDisabilityBuilder() {
		return disabilityBuilder;
	}
	public void setDisabilityBuilder(Builder disabilityBuilder) {
		this.disabilityBuilder = disabilityBuilder;
	}
	public Builder getDiagnosticExtremityBuilder() {
		return diagnosticExtremityBuilder;
	}
	public void setDiagnosticExtremityBuilder(Builder diagnosticExtremityBuilder) {
		this.diagnosticExtremityBuilder = diagnosticExtremityBuilder;
	}

	/**
	 * Returns null when no disability results.
	 */
	public RatedDisability build(RatedDisabilityMetaData metaData) throws BuilderException {
		RatedDisability input = metaData.getEntity();
		// Uses the entity on the metadata, or a new one.
		RatedDisability output = input == null ? new RatedDisability() : input;
		output.setDisability((Disability) super.build(disabilityBuilder, output.getDisability(), metaData.getDisability()));
		output.setPercentage(super.build(output.getPercentage(), metaData.getPercentage()));
		// The current service-connected value is read with isServiceConnected and merged with the
		// raw string.
		output.setServiceConnected(super.build(output.isServiceConnected(), metaData.getServiceConnected()));
		output.setDiagnosticExtremity((DiagnosticExtremity) super.build(diagnosticExtremityBuilder, output.getDiagnosticExtremity(), metaData.getDiagnosticExtremity()));
		output.setRatingDate(super.build(output.getRatingDate(), metaData.getRatingDate()));
		output.setOriginalEffectiveRatingDate(super.build(output.getOriginalEffectiveRatingDate(), metaData.getOriginalEffectiveRatingDate()));
		// Without a disability the result is null even when other values were set. For example, a
		// percentage of 50 with no disability code returns null.
		return output.getDisability() != null ? output : null;
	}
}
