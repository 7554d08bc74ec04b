/*
 * Pairs a conflict experience to update with raw string values for its conflict, indicator and
 * dates.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.ConflictExperience;

public interface ConflictExperienceMetaData
{

	ConflictExperience getEntity();

	void setEntity(ConflictExperience entity);

	String getConflict();

	String getEndDate();

	String getIndicator();

	String getStartDate();

}
