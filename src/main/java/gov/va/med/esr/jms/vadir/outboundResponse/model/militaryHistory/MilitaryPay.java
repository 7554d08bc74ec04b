/*
 * Serializable bean of one pay record: a pay type and a combat location with a start and end date,
 * every field set and read on its own.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;
import java.util.Date;

/**
 * A VADIR military pay record (a combat pay type over a period).
 */
public class MilitaryPay implements Serializable {

	private static final long serialVersionUID = 5064530931745096446L;

	private String payType;
	private String combatServiceLocation;
	private Date startDate;
	/**
	 * Neither date is required, and their order is not checked. The setters keep the caller's
	 * mutable Date objects as they are.
	 */
	private Date endDate;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCombatServiceLocation() {
		return combatServiceLocation;
	}

	public void setCombatServiceLocation(String combatServiceLocation) {
		this.combatServiceLocation = combatServiceLocation;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
