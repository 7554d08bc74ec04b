package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A facility a person prefers to be cared at.
 */
public class PreferredFacility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6251907418392315646L;

	private VAFacility facility;

	public VAFacility getFacility() {
		return facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("facility", facility);
	}
}
