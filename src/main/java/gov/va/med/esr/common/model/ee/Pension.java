/*
 * Records one pension award: the MonetaryBenefit it refers to, the award reason, the effective and
 * termination dates, and up to four termination reason codes. Every field starts null and is set
 * on its own. Nothing checks that terminationDate follows effectiveDate, or that the reason slots
 * fill in order.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.PensionReasonCode;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

public class Pension extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1232476991997401980L;

	public PensionReasonCode getAwardReasonCode() {
		return this.awardReasonCode;
	}
	public void setAwardReasonCode(final PensionReasonCode awardReasonCode) {
		this.awardReasonCode = awardReasonCode;
	}
	public Date getEffectiveDate() {
		return this.effectiveDate;
	}
	public void setEffectiveDate(final Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	/**
	 * Plain reference to a MonetaryBenefit; the setter only assigns the field and does not touch
	 * that object.
	 */
	public MonetaryBenefit getMonetaryBenefit() {
		return this.monetaryBenefit;
	}
	public void setMonetaryBenefit(final MonetaryBenefit monetaryBenefit) {
		this.monetaryBenefit = monetaryBenefit;
	}
	public Date getTerminationDate() {
		return this.terminationDate;
	}
	public void setTerminationDate(final Date terminationDate) {
		this.terminationDate = terminationDate;
	}
	/**
	 * Four separate termination reason slots numbered 1 to 4, each nullable and each settable on
	 * its own; a reason stored in slot 3 while slot 1 is empty is accepted as is.
	 */
	public PensionReasonCode getTerminationReasonCode1() {
		return this.terminationReasonCode1;
	}
	public void setTerminationReasonCode1(final PensionReasonCode terminationReasonCode1) {
		this.terminationReasonCode1 = terminationReasonCode1;
	}
	public PensionReasonCode getTerminationReasonCode2() {
		return this.terminationReasonCode2;
	}
	public void setTerminationReasonCode2(final PensionReasonCode terminationReasonCode2) {
		this.terminationReasonCode2 = terminationReasonCode2;
	}
	public PensionReasonCode getTerminationReasonCode3() {
		return this.terminationReasonCode3;
	}
	public void setTerminationReasonCode3(final PensionReasonCode terminationReasonCode3) {
		this.terminationReasonCode3 = terminationReasonCode3;
	}
	public PensionReasonCode getTerminationReasonCode4() {
		return this.terminationReasonCode4;
	}
	public void setTerminationReasonCode4(final PensionReasonCode terminationReasonCode4) {
		this.terminationReasonCode4 = terminationReasonCode4;
	}

	private MonetaryBenefit monetaryBenefit = null;
	private Date effectiveDate = null;
	private Date terminationDate = null;
	private PensionReasonCode awardReasonCode = null;
	private PensionReasonCode terminationReasonCode1 = null;
	private PensionReasonCode terminationReasonCode2 = null;
	private PensionReasonCode terminationReasonCode3 = null;
	private PensionReasonCode terminationReasonCode4 = null;
}
