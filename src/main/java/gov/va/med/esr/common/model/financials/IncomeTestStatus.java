/*
 * Pairs an income test type with two statuses held side by side, one in effect and one determined;
 * nothing here derives one from the other or keeps them equal.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Status of an income test of one type: the status in effect and the one determined.
 */
public class IncomeTestStatus extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3360786452907735178L;

	/**
	 * IncomeTest.setMeansTestStatus sets this when it creates the object; otherwise it changes
	 * only through setType.
	 */
	private IncomeTestType type;

	private MeansTestStatus status;

	private MeansTestStatus determinedStatus;

	public IncomeTestType getType() {
		return type;
	}

	public void setType(IncomeTestType type) {
		this.type = type;
	}

	public MeansTestStatus getStatus() {
		return status;
	}

	public void setStatus(MeansTestStatus status) {
		this.status = status;
	}

	public MeansTestStatus getDeterminedStatus() {
		return determinedStatus;
	}

	public void setDeterminedStatus(MeansTestStatus determinedStatus) {
		this.determinedStatus = determinedStatus;
	}

	/**
	 * All three fields go into the text form after the inherited ones.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type).append("status", status).append("determinedStatus", determinedStatus);
	}
}
