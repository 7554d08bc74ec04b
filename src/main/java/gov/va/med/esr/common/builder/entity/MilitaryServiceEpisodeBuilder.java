/*
 * Merges raw military service episode data into an episode. The branch goes through an injected
 * lookup builder, and every other value goes through the inherited build with the current value
 * and raw string.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.lookup.ServiceBranch;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the MilitaryServiceEpisode class.
 */
public class MilitaryServiceEpisodeBuilder extends EntityBuilder {
	private static final long serialVersionUID = -8795624924839606064L;

	/**
	 * Turns the raw branch value into a ServiceBranch, and must be set before build is called.
	 */
	private Builder serviceBranchBuilder;

	public Builder getServiceBranchBuilder() {
		return serviceBranchBuilder;
	}
	public void setServiceBranchBuilder(Builder serviceBranchBuilder) {
		this.serviceBranchBuilder = serviceBranchBuilder;
	}

	/**
	 * Returns null when the episode has neither a start date nor a branch.
	 */
	public MilitaryServiceEpisode build(MilitaryServiceEpisodeMetaData metaData) throws BuilderException {
		MilitaryServiceEpisode input = metaData.getEntity();
		// Starts from the episode on the metadata, or from a new one when it holds none.
		MilitaryServiceEpisode output = input == null ? new MilitaryServiceEpisode() : input;
		output.setServiceNumber(super.build(output.getServiceNumber(), metaData.getServiceNumber()));
		// The branch builder receives the current branch and the raw value, and its result is cast
		// to ServiceBranch.
		output.setServiceBranch((ServiceBranch) super.build(serviceBranchBuilder, output.getServiceBranch(), metaData.getServiceBranch()));
		output.setStartDate(super.build(output.getStartDate(), metaData.getStartDate()));
		output.setEndDate(super.build(output.getEndDate(), metaData.getEndDate()));
		output.setDischargeType(super.build(output.getDischargeType(), metaData.getDischargeType()));
		output.setServiceComponent(super.build(output.getServiceComponent(), metaData.getServiceComponent()));
		// Either a start date or a branch keeps the episode. For example, an episode with only an
		// end date and a discharge type returns null.
		return output.getStartDate() != null || output.getServiceBranch() != null ? output : null;
	}
}
