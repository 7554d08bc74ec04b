/*
 * Supplies the raw strings and nested rated-disability meta data that
 * ServiceConnectionAwardBuilder reads, plus the entity to update, which the builder attaches
 * before building.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.ServiceConnectionAward;

/**
 * Exposes methods for retrieving the meta data required to build
 * a ServiceConnectionAward object.
 */
public interface ServiceConnectionAwardMetaData {

	public ServiceConnectionAward getEntity();
	public void setEntity(ServiceConnectionAward pEntity);

	public String getAwardDate();
	public String getPermanentAndTotal();
	public String getPermanentAndTotalEffectiveDate();
	/**
	 * May be null; the builder treats null as no disabilities and clears the award's existing
	 * ones.
	 */
	public RatedDisabilityMetaData[] getRatedDisabilities();
	public String getServiceConnected();
	public String getServiceConnectedPercentage();
	public String getCombinedSCPercentEffectiveDate();
	public String getUnemployable();
}
