/*
 * Builds or updates a conflict experience from ConflictExperienceMetaData. The entity held by the
 * metadata is reused, or a new one is made. The conflict location and the start and end dates are
 * then set through the inherited delete, keep or convert rules. An experience left without a
 * conflict location is dropped.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

public class ConflictExperienceBuilder extends EntityBuilder {

	private final static long serialVersionUID = -353302701923165442L;

    public Builder getConflictBuilder() {
        return conflictBuilder;
    }

    private Builder conflictBuilder;

    public void setConflictBuilder(Builder conflictBuilder) {
        this.conflictBuilder = conflictBuilder;
    }

    /**
     * Returns null, not the partly filled object, when no conflict location ends up set; an entity
     * supplied by the metadata has still been updated in place by then.
     */
    public ConflictExperience build(ConflictExperienceMetaData metaData) throws BuilderException {
        ConflictExperience input = metaData.getEntity();
        ConflictExperience output = input == null ? new ConflictExperience() : input;
        this.transfer(output, metaData);
        return this.shouldKeep(output) ? output : null;
    }
    
    /**
     * The delete check here only short-circuits; the inherited lookup build repeats it and also
     * decides whether to keep the current location or look the code up with conflictBuilder.
     */
    private ConflictLocation buildConflict(ConflictLocation input, String code) throws BuilderException
    {
	return
	    shouldDelete(code) ?
	        null :
		(ConflictLocation) super.build(conflictBuilder, input, code);
    }

    private boolean shouldKeep(ConflictExperience obj) {
        return obj.getConflictLocation() != null;
    }

    private void transfer(ConflictExperience input, ConflictExperienceMetaData metaData) throws BuilderException {
        input.setConflictLocation(
            this.buildConflict(input.getConflictLocation(),
            metaData.getConflict()));
        input.setEndDate(
            super.build(input.getEndDate(),
            metaData.getEndDate()));
        input.setStartDate(
            super.build(input.getStartDate(),
            metaData.getStartDate()));
    }
}
