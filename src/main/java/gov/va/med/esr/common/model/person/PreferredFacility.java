/*
 * Keyed entity linking a VA facility to a source designation and to an assignment and an
 * unassignment date. The fields are independent settable values, so nothing here keeps the
 * unassignment date after the assignment date or ties either date to the source.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.SourceDesignation;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A facility a person prefers to be cared at.
 */
public class PreferredFacility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6251907418392315646L;

	private VAFacility facility;
	private SourceDesignation sourceDesignation;
	/**
	 * Neither date is required, and neither is checked against the other.
	 */
	private Date assignmentDate;
	private Date unassignmentDate;

	public VAFacility getFacility() {
		return facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	/**
	 * @return where the preference comes from, e.g. an active or inactive PCP assignment
	 */
	public SourceDesignation getSourceDesignation() {
		return sourceDesignation;
	}

	public void setSourceDesignation(SourceDesignation sourceDesignation) {
		this.sourceDesignation = sourceDesignation;
	}

	public Date getAssignmentDate() {
		return assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	public Date getUnassignmentDate() {
		return unassignmentDate;
	}

	public void setUnassignmentDate(Date unassignmentDate) {
		this.unassignmentDate = unassignmentDate;
	}

	/**
	 * Only the facility and source designation are appended after the base fields; the two dates
	 * stay out of the string form.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("facility", facility).append("sourceDesignation", sourceDesignation);
	}
}
