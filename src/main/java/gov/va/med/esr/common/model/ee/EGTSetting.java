/*
 * Holds one threshold setting: a priority group and subgroup, an effective date, a flag for
 * whether it is the current setting, a flag for whether it is disabled, and a link to the setting
 * it follows. Settings form a chain back through previousEGT. Nothing here keeps exactly one
 * setting current or checks the effective dates along the chain.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Enrollment group threshold: the lowest priority group and subgroup enrolled from an effective
 * date.
 */
public class EGTSetting extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3393997149550781554L;

	private EnrollmentPriorityGroup priorityGroup;
	private EnrollmentPrioritySubGroup prioritySubGroup;
	private Date effectiveDate;
	/**
	 * Both flags are boxed and stay null until set, so a setting can be neither marked current nor
	 * marked not current.
	 */
	private Boolean current;
	private Boolean disable;
	private EGTSetting previousEGT;

	public EnrollmentPriorityGroup getPriorityGroup() {
		return this.priorityGroup;
	}

	public void setPriorityGroup(EnrollmentPriorityGroup priorityGroup) {
		this.priorityGroup = priorityGroup;
	}

	public EnrollmentPrioritySubGroup getPrioritySubGroup() {
		return this.prioritySubGroup;
	}

	public void setPrioritySubGroup(EnrollmentPrioritySubGroup prioritySubGroup) {
		this.prioritySubGroup = prioritySubGroup;
	}

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Boolean getCurrent() {
		return this.current;
	}

	public void setCurrent(Boolean current) {
		this.current = current;
	}

	public Boolean getDisable() {
		return this.disable;
	}

	public void setDisable(Boolean disable) {
		this.disable = disable;
	}

	public EGTSetting getPreviousEGT() {
		return this.previousEGT;
	}

	public void setPreviousEGT(EGTSetting previousEGT) {
		this.previousEGT = previousEGT;
	}

	/**
	 * previousEGT is left out, so printing a setting does not walk the whole chain of earlier
	 * settings.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("priorityGroup", this.priorityGroup);
		builder.append("prioritySubGroup", this.prioritySubGroup);
		builder.append("effectiveDate", this.effectiveDate);
		builder.append("current", this.current);
		builder.append("disable", this.disable);
	}
}
