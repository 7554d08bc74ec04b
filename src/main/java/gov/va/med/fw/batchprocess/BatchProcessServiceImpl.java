/*
 * Implements the batch job service on a DAO. executeJob calls the named service bean by
 * reflection. The read methods run named-parameter queries through one helper.
 * saveAndOverlayJobResult reads a stored JobResult, adds a worker's counts to it, decides whether
 * the job is finished and writes it back.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.scheduling.ScheduledProcessInvocationContext;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.Reflector;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * BatchProcessService keeping JobResults and JobConfigs through a DAO.
 */
public class BatchProcessServiceImpl extends AbstractComponent implements BatchProcessService {

	/**
	 * Used for every read and write; afterPropertiesSet requires it.
	 */
	private DAOOperations dao;

	/**
	 * Calls the context's method (default invoke) on the service bean it names, with the context
	 * when the method takes one, else with the invocation arguments.
	 */
	public void executeJob(ScheduledProcessInvocationContext context) throws ServiceException {
		Object service = getComponent(context.getServiceName());
		String method = context.getMethodName() == null ? "invoke" : context.getMethodName();
		try {
			try {
				// The first attempt passes the context itself; a NoSuchMethodException from it
				// triggers the second attempt with the invocation arguments.
				Reflector.invoke(service, method, new Object[] { context });
			} catch (NoSuchMethodException e) {
				Object args = context.getInvocationArguments();
				// An array is spread into separate arguments, a single object becomes a
				// one-element array, and null is passed as is.
				Reflector.invoke(service, method, args == null || args instanceof Object[] ? (Object[]) args : new Object[] { args });
			}
		} catch (InvocationTargetException e) {
			throw new ServiceException("Job " + context.getJobName() + " failed", e.getTargetException());
		} catch (Exception e) {
			throw new ServiceException("Unable to run " + context.getServiceName() + "." + method, e);
		}
	}

	public JobResult getJobResult(EntityKey key) throws ServiceException {
		try {
			// A null key returns null without calling the DAO.
			return key == null ? null : (JobResult) dao.getByKey(key);
		} catch (DAOException e) {
			throw new ServiceException("Unable to get JobResult " + key, e);
		}
	}

	public List getJobResults(JobStatus status) throws ServiceException {
		// Oldest first, by start date.
		return find("from JobResult r where r.status = :status order by r.startDate", new String[] { "status" }, new Object[] { status });
	}

	public List getFinishedJobResults(String jobName, String jobGroup) throws ServiceException {
		return find("from JobResult r where r.jobName = :jobName and r.jobGroup = :jobGroup and r.endDate is not null order by r.startDate",
				new String[] { "jobName", "jobGroup" }, new Object[] { jobName, jobGroup });
	}

	public void saveJobResult(JobResult jobResult) throws ServiceException {
		try {
			dao.saveObject(jobResult);
		} catch (DAOException e) {
			throw new ServiceException("Unable to save " + jobResult, e);
		}
	}

	public JobConfig getJobConfig(String jobName, String jobGroup) throws ServiceException {
		List configs = find("from JobConfig c where c.jobName = :jobName and c.jobGroup = :jobGroup", new String[] { "jobName", "jobGroup" },
				new Object[] { jobName, jobGroup });
		// When several configs match, the first one returned is used.
		return configs.isEmpty() ? null : (JobConfig) configs.get(0);
	}

	/**
	 * Synchronized so overlays through this instance run one at a time; otherwise one worker's
	 * read, add and save could be lost to another's.
	 */
	public synchronized JobResultData saveAndOverlayJobResult(EntityKey key, ProcessStatistics statistics, int totalCount) throws ServiceException {
		JobResult jobResult = getJobResult(key);
		if (jobResult == null)
			throw new ServiceException("No JobResult " + key);
		try {
			// A fresh instance of the caller's statistics class is filled from the stored CSV, so
			// the same statistics type reads the old counts and adds the new ones.
			ProcessStatistics stored = (ProcessStatistics) statistics.getClass().newInstance();
			stored.importFromCSV(jobResult.getStatistics());
			// Example: a stored 40 successes and 2 errors out of 42, plus a worker's 55 and 3 out
			// of 58, gives 95, 5 and 100.
			stored.setNumberOfSuccessfulRecords(stored.getNumberOfSuccessfulRecords() + statistics.getNumberOfSuccessfulRecords());
			stored.setNumberOfErrorRecords(stored.getNumberOfErrorRecords() + statistics.getNumberOfErrorRecords());
			stored.setNumberOfTotalRecords(stored.getNumberOfTotalRecords() + statistics.getNumberOfTotalRecords());
			stored.appendStats(statistics);
			// With totalCount 100 the example above finishes the job. The IN_PROCESS check means
			// only the first overlay to reach the total sets the end date and final status; later
			// overlays only add counts.
			if (stored.getNumberOfTotalRecords() >= totalCount && JobStatus.IN_PROCESS.equals(jobResult.getStatus())) {
				stored.setProcessingEndDate(new Date());
				jobResult.setEndDate(stored.getProcessingEndDate());
				jobResult.setStatus(stored.containsErrors() ? JobStatus.COMPLETE_WITH_ERROR : JobStatus.COMPLETE);
			}
			jobResult.setStatistics(stored.exportAsCSV());
			saveJobResult(jobResult);
			return new JobResultData(jobResult, stored);
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException("Unable to overlay statistics on " + jobResult, e);
		}
	}

	private List find(String query, String[] names, Object[] values) throws ServiceException {
		try {
			return dao.find(query, names, values, 0, 0, 0);
		} catch (DAOException e) {
			throw new ServiceException("Query failed: " + query, e);
		}
	}

	public void afterPropertiesSet() {
		Validate.notNull(dao, "dao is required");
	}

	public DAOOperations getDao() {
		return dao;
	}

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}
}
