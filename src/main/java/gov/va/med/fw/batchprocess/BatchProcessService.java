/*
 * Contract for running a scheduled job and for the records it leaves behind. JobResults are found
 * by key, status or job, and JobConfigs by job name and group. A merge step lets separate workers
 * add their counts to one shared result.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.scheduling.ScheduledProcessInvocationContext;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Runs batch jobs and keeps their results (JobResult) and configuration (JobConfig).
 */
public interface BatchProcessService {

	/** Runs the process bean the context names. */
	public void executeJob(ScheduledProcessInvocationContext context) throws ServiceException;

	/**
	 * Returns the JobResult stored under the key.
	 */
	public JobResult getJobResult(EntityKey key) throws ServiceException;

	/** @return the JobResults in that status */
	public List getJobResults(JobStatus status) throws ServiceException;

	/** @return the JobResults of the job that have an end date */
	public List getFinishedJobResults(String jobName, String jobGroup) throws ServiceException;

	/**
	 * Persists a new or changed JobResult.
	 */
	public void saveJobResult(JobResult jobResult) throws ServiceException;

	/** @return the job's configuration, or null */
	public JobConfig getJobConfig(String jobName, String jobGroup) throws ServiceException;

	/**
	 * Adds a worker's statistics to the stored JobResult; once totalCount records are counted the
	 * result is finished (COMPLETE or COMPLETE_WITH_ERROR).
	 */
	public JobResultData saveAndOverlayJobResult(EntityKey key, ProcessStatistics statistics, int totalCount) throws ServiceException;
}
