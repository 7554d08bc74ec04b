/*
 * Pairs a stored job row with the statistics rebuilt from its text.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobResult;

/**
 * A stored JobResult with its statistics read back.
 */
public class JobResultData {

	private final JobResult jobResult;
	private final ProcessStatistics processStatistics;

	public JobResultData(JobResult jobResult, ProcessStatistics processStatistics) {
		this.jobResult = jobResult;
		this.processStatistics = processStatistics;
	}

	public JobResult getJobResult() {
		return jobResult;
	}

	public ProcessStatistics getProcessStatistics() {
		return processStatistics;
	}
}
