/*
 * Records service in one conflict location between a start date and an end date; the location is a
 * lookup, and the dates are ImpreciseDate values set independently.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Service in a conflict location between two dates.
 */
public class ConflictExperience extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3881985954799517510L;

	private ConflictLocation conflictLocation;
	/**
	 * Either date may be null, and nothing checks that the start is not after the end, so callers
	 * comparing periods must handle both cases.
	 */
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;

	public ConflictLocation getConflictLocation() {
		return this.conflictLocation;
	}

	public void setConflictLocation(ConflictLocation conflictLocation) {
		this.conflictLocation = conflictLocation;
	}

	public ImpreciseDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public ImpreciseDate getEndDate() {
		return this.endDate;
	}

	public void setEndDate(ImpreciseDate endDate) {
		this.endDate = endDate;
	}

	/**
	 * Appends the location and both dates after the inherited fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("conflictLocation", this.conflictLocation);
		builder.append("startDate", this.startDate);
		builder.append("endDate", this.endDate);
	}
}
