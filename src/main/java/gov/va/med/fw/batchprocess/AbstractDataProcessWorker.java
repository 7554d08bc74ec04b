/*
 * Processes one chunk of a job's data. process loads the JobResult whose id came with the input
 * and runs processData on the payload only while that result is IN_PROCESS. It then merges the
 * chunk's statistics into the stored result through saveAndOverlayJobResult, passing the total
 * count. Once the merged result has left IN_PROCESS, the combined statistics go to the optional
 * handler, with recipients from the job config when it has a distribution list. Exceptions are
 * logged, not rethrown.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.service.AbstractComponent;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public abstract class AbstractDataProcessWorker extends AbstractComponent {

	private ProcessStatisticsHandler processStatisticsHandler;
	private BatchProcessService batchProcessService;

	final public void process(DataProcessWorkerInput in) {

		if (logger.isInfoEnabled()) {
			logger.info("Processing data for process: " + in.getProcessName() + " with a payload count of: "
					+ in.getPayloadCount() + " and a total count of: " + in.getTotalCount());
		}

		try {

			EntityKey jobResultKey = null;
			// With a null id the key stays null and is passed to getJobResult as is.
			if (in.getId() != null) {
				jobResultKey = EntityKeyFactory.createEntityKey(in.getId().toString(), JobResult.class);
			}

			// This will retrieve the original JobResult entity stored.
			JobResult jobResult = batchProcessService.getJobResult(jobResultKey);
			// By default a result that is CANCELLED or otherwise not IN_PROCESS makes the payload
			// be skipped without any update.
			if (shouldProcessData(in, jobResult)) {

				ProcessStatistics workerStats = processData(in.getPayload());
				workerStats.setProcessName(in.getProcessName());

				// The returned data holds the merged statistics and the result's status after the
				// overlay, which processStatistics uses to decide whether the job has finished.
				JobResultData data = batchProcessService.saveAndOverlayJobResult(jobResultKey, workerStats, in.getTotalCount());
				processStatistics(data);

			}

		}

		catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed processing data", e);
			}
		}

	}

	protected final void processStatistics(JobResultData data) throws Exception {

		ProcessStatistics jobStats = data.getProcessStatistics();
		JobResult jobResult = data.getJobResult();

		// Set processing interrupted on Statistics object
		if (JobStatus.CANCELLED.equals(jobResult.getStatus())) {
			// A cancelled job still reaches the report below, since CANCELLED is not IN_PROCESS,
			// and is flagged as interrupted.
			jobStats.setWasInterrupted(true);
		}

		// only process if no longer inprocess
		if (!JobStatus.IN_PROCESS.equals(jobResult.getStatus())) {

			// Reporting happens only once the overlaid result is no longer IN_PROCESS, so chunks
			// that leave it IN_PROCESS produce no report.
			if (logger.isInfoEnabled()) {
				logger.info("ProcessStatistics [" + jobStats + "]");
			}

			if (processStatisticsHandler != null) {

				JobConfig config = this.batchProcessService.getJobConfig(jobResult.getJobName(),
						jobResult.getJobGroup());

				if (config != null && StringUtils.isNotBlank(config.getEmailDistributionList())) {
					this.processStatisticsHandler.processStatisticsWithDynamicRecipients(jobStats,
							config.getEmailsAsList());
				} else {
					this.processStatisticsHandler.processStatistics(jobStats);
				}

			}
		}

	}

	protected boolean shouldProcessData(DataProcessWorkerInput in, JobResult currentJobResult) {
		return JobStatus.IN_PROCESS.getCode().equals(currentJobResult.getStatus().getCode());
	}

	public abstract ProcessStatistics processData(final Object payload) throws Exception;

	public ProcessStatisticsHandler getProcessStatisticsHandler() {
		return processStatisticsHandler;
	}

	public void setProcessStatisticsHandler(ProcessStatisticsHandler processStatisticsHandler) {
		this.processStatisticsHandler = processStatisticsHandler;
	}

	public BatchProcessService getBatchProcessService() {
		return batchProcessService;
	}

	public void setBatchProcessService(BatchProcessService batchProcessService) {
		this.batchProcessService = batchProcessService;
	}

	@Override
	public void afterPropertiesSet() {
		// Only the service is required; the statistics handler may be left null.
		Validate.notNull(batchProcessService, "batchProcessService is required");
	}

}
