/*
 * One row per run of a batch job. The status moves through JobStatus values, and the statistics
 * are kept as text, so JobResultData can rebuild a ProcessStatistics from them.
 */
package gov.va.med.fw.batchprocess.model;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The stored outcome of one run of a batch job: when it ran, its status, its statistics (as
 * ProcessStatistics.exportAsCSV gives them) and what started it.
 */
public class JobResult extends AbstractKeyedEntity {

	private static final long serialVersionUID = -7271393616434339744L;

	private String jobName;
	private String jobGroup;
	private Date startDate;
	private Date endDate;
	private JobStatus status;
	/**
	 * The text produced by exportAsCSV, which importFromCSV reads back.
	 */
	private String statistics;
	private String context;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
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

	public JobStatus getStatus() {
		return status;
	}

	public void setStatus(JobStatus status) {
		this.status = status;
	}

	public String getStatistics() {
		return statistics;
	}

	public void setStatistics(String statistics) {
		this.statistics = statistics;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Leaves out the statistics and context texts, and shows the key fields from super first.
		builder.append("jobName", jobName).append("jobGroup", jobGroup).append("status", status).append("startDate", startDate).append("endDate", endDate);
	}
}
