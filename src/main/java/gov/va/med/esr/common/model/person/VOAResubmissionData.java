/*
 * Keyed entity holding an application id as BigDecimal and the application data as one string. The
 * text is stored as given, without parsing or checks, so callers produce and read its XML form.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * The person of a pending online application, kept as XML so the application can be submitted
 * again.
 */
public class VOAResubmissionData extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3771560432829040367L;

	private BigDecimal voaApplicationId;
	private String applicationData;

	public BigDecimal getVoaApplicationId() {
		return voaApplicationId;
	}

	public void setVoaApplicationId(BigDecimal voaApplicationId) {
		this.voaApplicationId = voaApplicationId;
	}

	public String getApplicationData() {
		return applicationData;
	}

	public void setApplicationData(String applicationData) {
		this.applicationData = applicationData;
	}
}
