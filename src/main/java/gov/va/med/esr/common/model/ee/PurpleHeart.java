/*
 * Extends Decoration with a Purple Heart flag, a status lookup, a rejection remark, the handling
 * facility and the assigned contact user. All are plain mutable properties with no checks tying
 * them together, so for example a rejection remark can be set whatever the status is.
 * buildToString appends all five after the Decoration fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.DecorationStatus;
import gov.va.med.esr.common.model.lookup.RejectionRemark;
import gov.va.med.esr.common.model.lookup.VAFacility;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Purple Heart registry entry: its status, the facility and user handling it and why it was
 * rejected.
 */
public class PurpleHeart extends Decoration {

	private static final long serialVersionUID = 541641473927210733L;

	/**
	 * Boxed Boolean, so null is distinct from false, unlike the Indicator lookups used by other
	 * registry classes.
	 */
	private Boolean phIndicator;
	private DecorationStatus status;
	private RejectionRemark rejectionRemark;
	private VAFacility facility;
	/**
	 * Kept as a plain String identifier, not a user object, so no lookup happens on set.
	 */
	private String assignedContactUser;

	public Boolean getPhIndicator() {
		return this.phIndicator;
	}

	public void setPhIndicator(Boolean phIndicator) {
		this.phIndicator = phIndicator;
	}

	public DecorationStatus getStatus() {
		return this.status;
	}

	public void setStatus(DecorationStatus status) {
		this.status = status;
	}

	public RejectionRemark getRejectionRemark() {
		return this.rejectionRemark;
	}

	public void setRejectionRemark(RejectionRemark rejectionRemark) {
		this.rejectionRemark = rejectionRemark;
	}

	public VAFacility getFacility() {
		return this.facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	public String getAssignedContactUser() {
		return this.assignedContactUser;
	}

	public void setAssignedContactUser(String assignedContactUser) {
		this.assignedContactUser = assignedContactUser;
	}

	/**
	 * Appends the five fields in declaration order after the parent's.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("phIndicator", this.phIndicator);
		builder.append("status", this.status);
		builder.append("rejectionRemark", this.rejectionRemark);
		builder.append("facility", this.facility);
		builder.append("assignedContactUser", this.assignedContactUser);
	}
}
