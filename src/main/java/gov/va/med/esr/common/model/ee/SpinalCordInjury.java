/*
 * Extends a clinical determination with one nullable SpinalCordInjuryType and adds it to the
 * string form after the parent's fields; the setter stores the value without checks.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.SpinalCordInjuryType;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SpinalCordInjury extends ClinicalDetermination {

	private static final long serialVersionUID = -7650348602236090433L;



	public SpinalCordInjuryType getSpinalCordInjuryType() {
		return spinalCordInjuryType;
	}

	public void setSpinalCordInjuryType(
			SpinalCordInjuryType spinalCordInjuryType) {
		this.spinalCordInjuryType = spinalCordInjuryType;
	}

	/**
	 * Calling super first keeps the inherited fields ahead of the injury type.
	 */
	@Override
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("spinalCordInjuryType", this.spinalCordInjuryType);
	}

	private SpinalCordInjuryType spinalCordInjuryType = null;


}
