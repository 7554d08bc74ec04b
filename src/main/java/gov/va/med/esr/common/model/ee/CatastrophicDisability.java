/*
 * Adds a catastrophically-disabled flag to the ClinicalDetermination base and gives it its own
 * entry in the string output.
 */
package gov.va.med.esr.common.model.ee;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Catastrophic disability determination of a person.
 */
public class CatastrophicDisability extends ClinicalDetermination {

	private static final long serialVersionUID = -1186806311499992245L;

	private Boolean catastrophicallyDisabled;

	/**
	 * Returns a boxed Boolean that stays null until set, so unboxing it in a condition throws
	 * NullPointerException.
	 */
	public Boolean isCatastrophicallyDisabled() {
		return this.catastrophicallyDisabled;
	}

	public void setCatastrophicallyDisabled(Boolean catastrophicallyDisabled) {
		this.catastrophicallyDisabled = catastrophicallyDisabled;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("catastrophicallyDisabled", this.catastrophicallyDisabled);
	}
}
