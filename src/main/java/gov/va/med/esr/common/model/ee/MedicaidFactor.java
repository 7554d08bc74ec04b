/*
 * Holds a nullable Medicaid eligibility flag and the date it was last updated. The two fields are
 * independent: setting the flag does not touch the date, so callers must set both if they need
 * them kept in step.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Whether a person is eligible for Medicaid.
 */
public class MedicaidFactor extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4370156307527691300L;

	private Boolean eligibleForMedicaid;
	/**
	 * Stored by reference, so later changes to the Date object show through here.
	 */
	private Date lastUpdateDate;

	public Boolean getEligibleForMedicaid() {
		return this.eligibleForMedicaid;
	}

	public void setEligibleForMedicaid(Boolean eligibleForMedicaid) {
		this.eligibleForMedicaid = eligibleForMedicaid;
	}

	public Date getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("eligibleForMedicaid", this.eligibleForMedicaid);
		builder.append("lastUpdateDate", this.lastUpdateDate);
	}
}
