/*
 * Keyed entity tying one military service number string to its RegistryTrait. The back reference
 * is set by a plain setter, and nothing here adds the detail to the trait's own set.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A military service number recorded for a registry trait.
 */
public class RegistryTraitDetail extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5946024379021608452L;

	private RegistryTrait registryTrait;
	private String militaryServiceNumber;

	public RegistryTrait getRegistryTrait() {
		return registryTrait;
	}

	public void setRegistryTrait(RegistryTrait registryTrait) {
		this.registryTrait = registryTrait;
	}

	public String getMilitaryServiceNumber() {
		return militaryServiceNumber;
	}

	public void setMilitaryServiceNumber(String militaryServiceNumber) {
		this.militaryServiceNumber = militaryServiceNumber;
	}
}
