/*
 * Holds one PCMM record: the patient's VPID, the station, a status code and the assignment date,
 * with a short-prefix toString for logging.
 */
package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * One record of the PCMM import file: a patient's primary care (PCP) assignment at a facility.
 * The PCP status is A (active: the facility becomes or stays a preferred facility) or I
 * (inactive: the assignment there has ended); the date is when it began or ended.
 */
public class PCMMImportData implements Serializable {

	private static final long serialVersionUID = 4160987209542717392L;

	/**
	 * The two status values; pcpStatus is stored as given and never checked against them here.
	 */
	public static final String PCP_ACTIVE = "A";
	public static final String PCP_INACTIVE = "I";

	private String vpid;
	private String stationNumber;
	private String pcpStatus;
	/**
	 * Already a Date rather than text, unlike the other fields.
	 */
	private Date assignmentDate;

	public String getVpid() {
		return vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}

	public String getPcpStatus() {
		return pcpStatus;
	}

	public void setPcpStatus(String pcpStatus) {
		this.pcpStatus = pcpStatus;
	}

	public Date getAssignmentDate() {
		return assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	/**
	 * SHORT_PREFIX_STYLE starts with the short class name, as in
	 * PCMMImportData[vpid=...,stationNumber=...,pcpStatus=...,assignmentDate=...]; null fields
	 * print as <null>.
	 */
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("vpid", vpid).append("stationNumber", stationNumber).append("pcpStatus", pcpStatus)
				.append("assignmentDate", assignmentDate).toString();
	}
}
