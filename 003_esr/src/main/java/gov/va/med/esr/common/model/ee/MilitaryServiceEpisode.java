package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One episode of military service.
 */
public class MilitaryServiceEpisode extends AbstractKeyedEntity {

	private static final long serialVersionUID = -114214061202026103L;

	private String serviceNumber;

	public String getServiceNumber() {
		return this.serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("serviceNumber", this.serviceNumber);
	}
}
