/*
 * Looks up configured jobs by name and runs them. The detail's name and group are written into the
 * scheduler's invocation context. That context then goes to the BatchProcessService, which calls
 * the named service bean.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.scheduling.ScheduledProcessInvocationContext;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Runs batch jobs through the BatchProcessService; knows the jobs configured in batchProcessDetails.
 */
public class BatchProcessInvokerImpl extends AbstractComponent implements BatchProcessInvoker {

	private BatchProcessService batchProcessService;
	/**
	 * BatchProcessDetail entries; the list may stay null, and then no job is found.
	 */
	private List batchProcessDetails;

	public BatchProcessDetail getBatchProcessDetail(String jobName) {
		// Linear search that returns the first detail with the given name, so with duplicate names
		// the earlier entry wins. A null list yields null.
		for (Iterator i = batchProcessDetails == null ? null : batchProcessDetails.iterator(); i != null && i.hasNext();) {
			BatchProcessDetail detail = (BatchProcessDetail) i.next();
			if (detail.getJobName().equals(jobName))
				return detail;
		}
		return null;
	}

	/**
	 * Runs the job under the detail's name and group.
	 */
	public void invokeBatchProcessWithEvent(BatchProcessDetail detail, ScheduledProcessInvocationContext context) throws ServiceException {
		// The context is changed in place, so afterwards the caller's context carries this job's
		// name and group.
		context.setJobName(detail.getJobName());
		context.setJobGroup(detail.getGroupName());
		if (logger.isInfoEnabled())
			logger.info("Running job " + detail.getJobName() + " of group " + detail.getGroupName());
		batchProcessService.executeJob(context);
	}

	public void afterPropertiesSet() {
		// Only the service is required; the detail list is optional.
		Validate.notNull(batchProcessService, "batchProcessService is required");
	}

	public BatchProcessService getBatchProcessService() {
		return batchProcessService;
	}

	public void setBatchProcessService(BatchProcessService batchProcessService) {
		this.batchProcessService = batchProcessService;
	}

	public List getBatchProcessDetails() {
		return batchProcessDetails;
	}

	public void setBatchProcessDetails(List batchProcessDetails) {
		this.batchProcessDetails = batchProcessDetails;
	}
}
