/*
 * Plain serializable bean pairing a job name with its group. BatchProcessInvokerImpl looks it up
 * by name and copies both values into the invocation context before running the job.
 */
package gov.va.med.fw.batchprocess;

import java.io.Serializable;

/**
 * A batch job known to the BatchProcessInvoker, by job name and group.
 */
public class BatchProcessDetail implements Serializable {

	private static final long serialVersionUID = 2951003722271452224L;

	private String jobName;
	private String groupName;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
