/*
 * Holds the outcome of an enrollment determination: status, current and initial priority group and
 * subgroup, one primary eligibility and two sets of further eligibilities. The sets are created
 * lazily on first use and exposed only as read-only views. They are filled only through the add
 * methods, which reject null. removeCLFromOtherEligibilities is the one removal path, and it
 * touches only the other eligibilities.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Enrollment of a person as determined by the rules: status, priority group and the eligibilities
 * it rests on.
 */
public class EnrollmentDetermination extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2015599992826293945L;

	/** Eligibility type code of Camp Lejeune. */
	private static final String CAMP_LEJEUNE = "CL";

	private EnrollmentStatus enrollmentStatus;
	private EnrollmentPriorityGroup priorityGroup;
	private EnrollmentPrioritySubGroup prioritySubGroup;
	/**
	 * The initial group and subgroup are stored apart from the current ones, and no setter copies
	 * one into the other.
	 */
	private EnrollmentPriorityGroup initialPriorityGroup;
	private EnrollmentPrioritySubGroup initialPrioritySubGroup;
	private Eligibility primaryEligibility;
	/**
	 * Raw Set fields that start null; read them only through the lazy getters below, so that
	 * callers never see null.
	 */
	private Set internalSecondaryEligibilities;
	private Set internalOtherEligibilities;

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

	public EnrollmentPriorityGroup getInitialPriorityGroup() {
		return this.initialPriorityGroup;
	}

	public void setInitialPriorityGroup(EnrollmentPriorityGroup initialPriorityGroup) {
		this.initialPriorityGroup = initialPriorityGroup;
	}

	public EnrollmentPrioritySubGroup getInitialPrioritySubGroup() {
		return this.initialPrioritySubGroup;
	}

	public void setInitialPrioritySubGroup(EnrollmentPrioritySubGroup initialPrioritySubGroup) {
		this.initialPrioritySubGroup = initialPrioritySubGroup;
	}

	public Eligibility getPrimaryEligibility() {
		return this.primaryEligibility;
	}

	public void setPrimaryEligibility(Eligibility primaryEligibility) {
		this.primaryEligibility = primaryEligibility;
	}

	private Set getInternalSecondaryEligibilities() {
		if (this.internalSecondaryEligibilities == null)
			this.internalSecondaryEligibilities = new HashSet();
		return this.internalSecondaryEligibilities;
	}

	public Set getSecondaryEligibilities() {
		// The unmodifiable wrapper is a live view: later adds show through it, but calling add or
		// remove on it throws UnsupportedOperationException.
		return Collections.unmodifiableSet(getInternalSecondaryEligibilities());
	}

	public void addSecondaryEligibility(Eligibility secondaryEligibility) {
		// Validate.notNull throws IllegalArgumentException with this message on null; a duplicate
		// is dropped only when HashSet finds it equal to an entry already held.
		Validate.notNull(secondaryEligibility, "Null secondaryEligibility specified.");
		getInternalSecondaryEligibilities().add(secondaryEligibility);
	}

	private Set getInternalOtherEligibilities() {
		if (this.internalOtherEligibilities == null)
			this.internalOtherEligibilities = new HashSet();
		return this.internalOtherEligibilities;
	}

	public Set getOtherEligibilities() {
		return Collections.unmodifiableSet(getInternalOtherEligibilities());
	}

	public void addOtherEligibility(Eligibility otherEligibility) {
		Validate.notNull(otherEligibility, "Null otherEligibility specified.");
		getInternalOtherEligibilities().add(otherEligibility);
	}

	/**
	 * Drops the Camp Lejeune eligibility from the other eligibilities.
	 */
	public void removeCLFromOtherEligibilities() {
		// Removes through the iterator, because removing from the set directly while looping over
		// it would throw ConcurrentModificationException.
		for (Iterator i = getInternalOtherEligibilities().iterator(); i.hasNext();) {
			Eligibility eligibility = (Eligibility) i.next();
			// An entry with a null type is kept; for example, entries typed "CL", null and any
			// other code leave just the last two.
			if (eligibility.getType() != null && CAMP_LEJEUNE.equals(eligibility.getType().getCode()))
				i.remove();
		}
	}

	/**
	 * Only the scalar fields are printed; the secondary and other eligibility sets are not.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("enrollmentStatus", this.enrollmentStatus);
		builder.append("priorityGroup", this.priorityGroup);
		builder.append("prioritySubGroup", this.prioritySubGroup);
		builder.append("initialPriorityGroup", this.initialPriorityGroup);
		builder.append("initialPrioritySubGroup", this.initialPrioritySubGroup);
		builder.append("primaryEligibility", this.primaryEligibility);
	}
}
