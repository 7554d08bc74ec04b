/*
 * Pairs a VA facility with a dfn string as a keyed entity.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The identity of a person at a VA facility: the facility and the patient's DFN there.
 */
public class SiteIdentity extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8125540137036992117L;

	private VAFacility vaFacility;
	/**
	 * Held as a String and set without checks, so empty or null values are accepted.
	 */
	private String dfn;

	public VAFacility getVaFacility() {
		return vaFacility;
	}

	public void setVaFacility(VAFacility vaFacility) {
		this.vaFacility = vaFacility;
	}

	public String getDfn() {
		return dfn;
	}

	public void setDfn(String dfn) {
		this.dfn = dfn;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Appends both fields after the superclass's, so toString shows the facility and dfn
		// together.
		builder.append("vaFacility", vaFacility).append("dfn", dfn);
	}
}
