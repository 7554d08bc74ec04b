/*
 * Serializable bean of one deployment: three strings and a start and end date, each set and read
 * on its own.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;
import java.util.Date;

/**
 * A VADIR deployment: location, special operation and period.
 */
public class Deployment implements Serializable {

	private static final long serialVersionUID = -8137652281405787530L;

	private String location;
	private String specialOperation;
	private String terminationRsn;
	private Date startDate;
	/**
	 * No check ties the dates together: an end date before the start, or null for either, is
	 * stored as given. The setters keep the caller's mutable Date objects, so changing one after
	 * setting it also changes this bean.
	 */
	private Date endDate;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSpecialOperation() {
		return specialOperation;
	}

	public void setSpecialOperation(String specialOperation) {
		this.specialOperation = specialOperation;
	}

	public String getTerminationRsn() {
		return terminationRsn;
	}

	public void setTerminationRsn(String terminationRsn) {
		this.terminationRsn = terminationRsn;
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
