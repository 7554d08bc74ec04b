package gov.va.med.fw.scheduling;

import gov.va.med.fw.service.AbstractComponent;

import org.apache.commons.lang.Validate;
import org.quartz.JobDetail;
import org.quartz.JobPersistenceException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.springframework.scheduling.quartz.JobDetailAwareTrigger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * A configuration bean that registers a list of {@link JobDetail} and {@link Trigger} beans with the {@link Scheduler} on
 * application startup. After initialization, all jobs and triggers defined in this component will be registered with the
 * {@link #scheduler}. If any job or trigger fails registration, a {@link SchedulerException} will be thrown. Jobs and
 * triggers that already exist in the scheduler are only overwritten when {@link #overwriteExistingJobs} is set.
 * <p>
 * If the {@link #transactionManager} is present, the job and triggers are registered in a single transaction. If any
 * exception occurs, the transaction will be rolled back.
 */
public class SchedulerConfigurator
extends AbstractComponent {

	/** The {@link Scheduler} to initialize with the job details and triggers. */
	private Scheduler scheduler = null;
	/** The trigger beans to register. */
	private Trigger[] triggers = null;
	/** The job detail beans to register. */
	private JobDetail[] jobDetails = null;

	/** Flag indicating whether existing jobs and triggers should be overwritten. */
	private boolean overwriteExistingJobs = true;

	/** The transaction manager used to control transactional scope. */
	private PlatformTransactionManager transactionManager;

	/**
	 * Access flag indicating whether existing jobs and triggers should be overwritten.
	 * 
	 * @return boolean whether existing jobs and triggers should be overwritten.
	 */
	public boolean isOverwriteExistingJobs() {
		return overwriteExistingJobs;
	}

	/**
	 * Mutator for a flag indicating whether existing jobs and triggers should be overwritten.
	 * 
	 * @param overwriteExistingJobs whether existing jobs and triggers should be overwritten.
	 */
	public void setOverwriteExistingJobs(boolean overwriteExistingJobs) {
		this.overwriteExistingJobs = overwriteExistingJobs;
	}

	/**
	 * Mutator for the {@link Scheduler} to initialize with the job details and triggers.
	 * 
	 * @param scheduler the {@link Scheduler} to initialize with the job details and triggers.
	 */
	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	/**
	 * Mutator for the trigger beans to register.
	 * 
	 * @param triggers the trigger beans to register.
	 */
	public void setTriggers(Trigger[] triggers) {
		this.triggers = triggers;
	}

	/**
	 * Mutator for the job detail beans to register.
	 * 
	 * @param jobDetails the job detail beans to register.
	 */
	public void setJobDetails(JobDetail[] jobDetails) {
		this.jobDetails = jobDetails;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws Exception
	 */
	@Override
	public void afterPropertiesSet()
	throws Exception {
		super.afterPropertiesSet();
		// The scheduler is required; every registration step below calls it.
		Validate.notNull(scheduler, "A scheduler is required");

		// Stays null when no transaction manager is set, so each scheduler call then stands on its
		// own and nothing is rolled back.
		TransactionStatus transactionStatus = null;

		// register all the triggers and jobs in a single transaction
		if (transactionManager != null) {
			transactionStatus = transactionManager.getTransaction(new DefaultTransactionDefinition());
		}
		try {
			// Triggers go first, so jobs carried by triggers are added before the standalone jobs.
			// Null or empty arrays are skipped.
			if (triggers != null && triggers.length > 0) {
				scheduleTriggers(triggers);
			}
			if (jobDetails != null && jobDetails.length > 0) {
				scheduleJobDetails(jobDetails);
			}
		} catch (Throwable ex) {
			// Roll back before rethrowing, so a partial registration is not committed.
			if (transactionStatus != null) {
				try {
					transactionManager.rollback(transactionStatus);
				} catch (TransactionException tex) {
					// A failed rollback replaces the registration error, so that error is logged
					// here before it is lost.
					logger.error("Job registration exception overridden by rollback exception", ex);
					throw tex;
				}
			}
			// A SchedulerException is rethrown as is. Other exceptions are wrapped with the
			// original as cause.
			if (ex instanceof SchedulerException) {
				throw (SchedulerException) ex;
			}
			if (ex instanceof Exception) {
				throw new SchedulerException("Registration of jobs and triggers failed: " + ex.getMessage(), (Exception) ex);
			}
			throw new SchedulerException("Registration of jobs and triggers failed: " + ex.getMessage());
		}
		// Reached only when every registration succeeded.
		if (transactionStatus != null) {
			transactionManager.commit(transactionStatus);
		}

	}

	/**
	 * Schedule the specified triggers.
	 * 
	 * @param triggers the triggers to schedule.
	 * @throws SchedulerException if one is thrown by the {@link #scheduler}.
	 */
	protected void scheduleTriggers(Trigger[] triggers)
	throws SchedulerException {
		Trigger trigger = null;
		JobDetail jobDetail = null;
		// In a cluster, multiple servers may be starting up and trying to register the same set of jobs/triggers here,
		// so check if any exist before trying to add them.
		for (int i = 0; i < triggers.length; i++) {
			trigger = triggers[i];
			// Only a JobDetailAwareTrigger carries its job. A plain trigger's job must already be
			// in the scheduler, because jobDetails are added only after all triggers.
			jobDetail = (trigger instanceof JobDetailAwareTrigger ? ((JobDetailAwareTrigger) trigger).getJobDetail() : null);
			// handle each trigger/job separately and don't fail if the same trigger was already scheduled by another node
			Trigger existingTrigger = null;
			existingTrigger = scheduler.getTrigger(trigger.getName(), trigger.getGroup());
			// Read before the existence check but used only when the trigger already exists.
			int existingTriggerStatus = scheduler.getTriggerState(trigger.getName(), trigger.getGroup());
			if (existingTrigger == null) {
				if (jobDetail != null) {
					// The job is added before the trigger because Quartz needs the job to exist
					// when the trigger is stored.
					addJobDetailToScheduler(jobDetail);
				}
				try {
					scheduler.scheduleJob(trigger);
				} catch (JobPersistenceException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Unexpectedly found existing job, assumably due to cluster race condition", e);
					}
					// An ImmutableInitTrigger is never replaced once stored, even when overwriting
					// is on.
					if (overwriteExistingJobs && !(trigger instanceof ImmutableInitTrigger)) {
						scheduler.rescheduleJob(trigger.getName(), trigger.getGroup(), trigger);
					}
				}

			} else {
				if (overwriteExistingJobs && !(trigger instanceof ImmutableInitTrigger)) {
					// do not overwrite paused triggers
					if (existingTriggerStatus != Trigger.STATE_PAUSED) {
						// The carried job is refreshed only when its trigger is rescheduled, so a
						// paused trigger keeps its old job as well.
						if (jobDetail != null) {
							addJobDetailToScheduler(jobDetail);
						}
						scheduler.rescheduleJob(trigger.getName(), trigger.getGroup(), trigger);
					}
				}
			}
		}
	}

	/**
	 * Schedule the specified job details.
	 * 
	 * @param jobDetails the job details to schedule.
	 * @throws SchedulerException if one is thrown by the {@link #scheduler}.
	 */
	protected void scheduleJobDetails(JobDetail[] jobDetails)
	throws SchedulerException {
		// handle each job separately, tolerating jobs already registered by another node in a cluster
		for (int i = 0; i < jobDetails.length; i++) {
			addJobDetailToScheduler(jobDetails[i]);
		}
	}

	/**
	 * Helper method to handle adding a job detail to the scheduler, tolerating a job already registered by another node.
	 * 
	 * @param job the job detail to add.
	 * @throws SchedulerException if one occurs.
	 */
	private void addJobDetailToScheduler(JobDetail job)
	throws SchedulerException {
		// An existing job is replaced only when overwriting is on and it is not a
		// ClusterAwareJobDetailBean.
		if (scheduler.getJobDetail(job.getName(), job.getGroup()) != null) {
			if (overwriteExistingJobs && !(job instanceof ClusterAwareJobDetailBean)) {
				scheduler.addJob(job, overwriteExistingJobs);
			}
		} else {
			try {
				boolean overwrite = (!job.isDurable() ? true : job.isDurable());
				scheduler.addJob(job, overwrite);
			} catch (SchedulerException e) {
				// adding the job failed, assumably due to cluster race condition.
				if (logger.isDebugEnabled()) {
					logger.debug("Unexpectedly found existing job, assumably due to cluster race condition", e);
				}
				// Same rule as for an existing job: after losing the race, replace it only when
				// overwriting is allowed.
				if (overwriteExistingJobs && !(job instanceof ClusterAwareJobDetailBean)) {
					scheduler.addJob(job, true);
				}
			}
		}
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

}
