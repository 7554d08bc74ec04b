/*
 * Builds or updates a combat service from meta data. The pay type goes through an injected
 * builder, and the location and pay dates go through the inherited plain build. The service is
 * kept only if it has a pay type.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.CombatServiceMetaData;
import gov.va.med.esr.common.builder.entity.EntityBuilder;
import gov.va.med.esr.common.model.ee.CombatService;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the CombatService class.
 */
public class CombatServiceBuilder extends EntityBuilder {
	private static final long serialVersionUID = 5950624536385545237L;

	/**
	 * Set before build runs; its result is cast to CombatPayType.
	 */
	private Builder combatPayTypeBuilder;

	public Builder getCombatPayTypeBuilder() {
		return combatPayTypeBuilder;
	}
	public void setCombatPayTypeBuilder(Builder combatPayTypeBuilder) {
		this.combatPayTypeBuilder = combatPayTypeBuilder;
	}

	/**
	 * Returns null when no pay type results.
	 */
	public CombatService build(CombatServiceMetaData metaData) throws BuilderException {
		CombatService input = metaData.getEntity();
		// The attached entity is reused when present, otherwise a new service is made.
		CombatService output = input == null ? new CombatService() : input;
		output.setCombatPayType((CombatPayType) super.build(combatPayTypeBuilder, output.getCombatPayType(), metaData.getCombatPayType()));
		output.setLocation(super.build(output.getLocation(), metaData.getCombatServiceLocation()));
		output.setPayStartDate(super.build(output.getPayStartDate(), metaData.getPayStartDate()));
		output.setPayEndDate(super.build(output.getPayEndDate(), metaData.getPayEndDate()));
		// The setters above have already run, so an attached service is modified even when null
		// comes back.
		return output.getCombatPayType() != null ? output : null;
	}
}
