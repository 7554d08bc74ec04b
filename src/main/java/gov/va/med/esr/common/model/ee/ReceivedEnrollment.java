/*
 * Snapshot of an enrollment as reported by a site: status, priority group and subgroup,
 * calculation source, reporting facility, three dates and an overridden flag. Every field is an
 * independent mutable property, with no checks between them. For example, an end date before the
 * effective date, or a subgroup without a group, is stored as given. buildToString appends all
 * nine fields after the inherited ones.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentSource;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Enrollment as received from a site.
 */
public class ReceivedEnrollment extends AbstractKeyedEntity {

	private static final long serialVersionUID = 618722572557324509L;

	private EnrollmentStatus enrollmentStatus;
	/**
	 * Group and subgroup are separate lookups, set independently and never cross-checked here.
	 */
	private EnrollmentPriorityGroup priorityGroup;
	private EnrollmentPrioritySubGroup prioritySubGroup;
	private EnrollmentSource calculationSource;
	private VAFacility facilityReceived;
	/**
	 * The effective, end and enrollment dates are stored by reference, so mutating a passed Date
	 * later also alters this record.
	 */
	private Date effectiveDate;
	private Date endDate;
	private Date enrollmentDate;
	/**
	 * Boxed Boolean, so a caller must handle null as well as true and false; unboxing a null value
	 * throws NullPointerException.
	 */
	private Boolean overridden;

	public EnrollmentStatus getEnrollmentStatus() {
		return this.enrollmentStatus;
	}

	public void setEnrollmentStatus(EnrollmentStatus enrollmentStatus) {
		this.enrollmentStatus = enrollmentStatus;
	}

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

	public EnrollmentSource getCalculationSource() {
		return this.calculationSource;
	}

	public void setCalculationSource(EnrollmentSource calculationSource) {
		this.calculationSource = calculationSource;
	}

	public VAFacility getFacilityReceived() {
		return this.facilityReceived;
	}

	public void setFacilityReceived(VAFacility facilityReceived) {
		this.facilityReceived = facilityReceived;
	}

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEnrollmentDate() {
		return this.enrollmentDate;
	}

	public void setEnrollmentDate(Date enrollmentDate) {
		this.enrollmentDate = enrollmentDate;
	}

	public Boolean getOverridden() {
		return this.overridden;
	}

	public void setOverridden(Boolean overridden) {
		this.overridden = overridden;
	}

	/**
	 * All nine fields are appended in declaration order after the base entity's fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("enrollmentStatus", this.enrollmentStatus);
		builder.append("priorityGroup", this.priorityGroup);
		builder.append("prioritySubGroup", this.prioritySubGroup);
		builder.append("calculationSource", this.calculationSource);
		builder.append("facilityReceived", this.facilityReceived);
		builder.append("effectiveDate", this.effectiveDate);
		builder.append("endDate", this.endDate);
		builder.append("enrollmentDate", this.enrollmentDate);
		builder.append("overridden", this.overridden);
	}
}
