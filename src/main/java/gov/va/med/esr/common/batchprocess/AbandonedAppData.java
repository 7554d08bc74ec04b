/*
 * Holds one abandoned application record as three strings, kept exactly as read with no parsing or
 * checks; a batch reader fills it through the setters.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.model.AbstractEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One record of the abandoned application file: person id, VPID and the file date (yyyyMMdd),
 * kept as read.
 */
public class AbandonedAppData extends AbstractEntity {

	private static final long serialVersionUID = 1532876001964731523L;

	private String personId;
	private String vpid;
	private String date;

	/**
	 * Puts all three fields into the entity's toString, so a logged record shows person id, VPID
	 * and date together.
	 */
	protected void buildToString(ToStringBuilder tsb) {
		tsb.append("personId", personId).append("vpid", vpid).append("date", date);
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getVpid() {
		return vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
