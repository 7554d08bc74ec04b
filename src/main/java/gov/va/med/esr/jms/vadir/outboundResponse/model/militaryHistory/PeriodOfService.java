/*
 * Serializable bean of one period of service: two coded strings and the dates of entering and
 * leaving active duty, each set and read on its own.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;
import java.util.Date;

/**
 * A BIRLS period of service.
 */
public class PeriodOfService implements Serializable {

	private static final long serialVersionUID = 3923373125187302946L;

	private String branchOfService;
	private String characterOfService;
	private Date enteredOnDutyDate;
	/**
	 * Nothing checks this date against the entry date, and null is kept as given. The Date is held
	 * by reference, not copied.
	 */
	private Date releasedActiveDutyDate;

	public String getBranchOfService() {
		return branchOfService;
	}

	public void setBranchOfService(String branchOfService) {
		this.branchOfService = branchOfService;
	}

	public String getCharacterOfService() {
		return characterOfService;
	}

	public void setCharacterOfService(String characterOfService) {
		this.characterOfService = characterOfService;
	}

	public Date getEnteredOnDutyDate() {
		return enteredOnDutyDate;
	}

	public void setEnteredOnDutyDate(Date enteredOnDutyDate) {
		this.enteredOnDutyDate = enteredOnDutyDate;
	}

	public Date getReleasedActiveDutyDate() {
		return releasedActiveDutyDate;
	}

	public void setReleasedActiveDutyDate(Date releasedActiveDutyDate) {
		this.releasedActiveDutyDate = releasedActiveDutyDate;
	}
}
