package gov.va.med.fw.scheduling;

import gov.va.med.fw.service.trigger.TriggerEvent;

import java.util.Date;
import java.util.List;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

/**
 * Provides an interface for service level access to the {@link Scheduler} to schedule
 * jobs on the Quartz scheduler at runtime.
 * <p>
 * 
 * @see JobDetail
 * @see Trigger
 * @see Scheduler
 */
public interface SchedulingService {

	/** Name of the trigger used for immediate execution. */
	public static final String IMMEDIATE_TRIGGER_NAME = "immediate";

	/** Name of the trigger used for future execution. */
	public static final String FUTURE_TRIGGER_NAME = "future";

	/**
	 * Indicates whether the underlying Quartz scheduler is clustered.
	 * <p>
	 * 
	 * @return whether the underlying Quartz scheduler is clustered.
	 */
	public boolean isClustered();

	/**
	 * Indicates whether the underlying Quartz scheduler is clustered.
	 * <p>
	 * 
	 * @param clustered whether the underlying Quartz scheduler is clustered.
	 */
	public void setIsClustered(boolean clustered);
	/**
	 * @return the reference to the underlying Quartz scheduler.
	 */
	public Scheduler getScheduler();

	/**
	 * Sets the Quartz {@link Scheduler} to be used by this service.
	 * 
	 * @param scheduler the Quartz {@link Scheduler} to be used by this service.
	 */
	public void setScheduler(Scheduler scheduler);

	/**
	 * Returns the trigger key used to schedule a job for a future trigger time.
	 * 
	 * @return the future trigger key.
	 */
	public String getFutureTriggerKey();

	/**
	 * Sets the trigger key used to schedule a job for a future trigger time.
	 * 
	 * @param futureTriggerKey the trigger key used to schedule a job for a future trigger time.
	 */
	public void setFutureTriggerKey(String futureTriggerKey);

	/**
	 * Returns the trigger key used to schedule jobs for an immediate trigger.
	 * 
	 * @return the immediate trigger key.
	 */
	public String getImmediateTriggerKey();

	/**
	 * Sets the trigger key used to schedule jobs for immediate execution.
	 * 
	 * @param immediateTriggerKey the trigger key used to schedule jobs for immediate execution.
	 */
	public void setImmediateTriggerKey(String immediateTriggerKey);

	/**
	 * Schedules a job for execution using the specified job detail and trigger.
	 * 
	 * @param jobDetail the job detail to schedule.
	 * @param trigger the trigger to schedule with the job detail.
	 * @return the first time of execution.
	 * @throws SchedulerException if one is thrown.
	 */
	public Date schedule(JobDetail jobDetail, Trigger trigger)
	throws SchedulerException;

	/**
	 * Schedules a job for execution using the specified job detail, passing the given method arguments.
	 * 
	 * @param pjd the job detail to schedule.
	 * @param methodArguments a List of parameters to be matched with a service method to be invoked by this job.
	 * @param parm the timing parameter used to calculate when the job should run.
	 * @param jobName the name of the job to execute.
	 * @param cronExpression the cron expression for cron-driven jobs.
	 * @return the first time of execution.
	 * @throws SchedulerException if one is thrown.
	 */
	public Date schedule(JobDetail pjd, List methodArguments, double parm, String jobName, String cronExpression)
	throws SchedulerException;

	/**
	 * Schedules a job for execution using the trigger and references contained in the specified trigger.
	 * 
	 * @param trigger the trigger to schedule.
	 * @return the first time of execution.
	 * @throws SchedulerException if one is thrown.
	 */
	public Date schedule(Trigger trigger)
	throws SchedulerException;

	/**
	 * Fires a job immediately using the {@link SchedulingService#getImmediateTriggerKey immediate trigger key}.
	 * 
	 * @param jobToFireCtx the scheduled process invocation context with the job name and other invocation properties.
	 * @throws SchedulerException if one is thrown.
	 */
	public void fireJobWithImmediateTrigger(ScheduledProcessInvocationContext jobToFireCtx)
	throws SchedulerException;

	/**
	 * Fires a job immediately using the {@link SchedulingService#getImmediateTriggerKey immediate trigger key}.
	 * 
	 * @param jobToFire the job to schedule for execution.
	 * @throws SchedulerException if one is thrown.
	 */
	public void fireJobWithImmediateTrigger(JobDetail jobToFire)
	throws SchedulerException;

	/**
	 * Fires a job immediately using the {@link SchedulingService#getImmediateTriggerKey immediate trigger key}.
	 * 
	 * @param message the trigger event containing the invocation context for the job to be run.
	 * @throws SchedulerException if one is thrown.
	 */
	public void fireJobWithImmediateTrigger(TriggerEvent message)
	throws SchedulerException;

	/**
	 * Unschedules a job with the specified name and group.
	 * 
	 * @param name the name of the job to remove.
	 * @param group the group of the job to remove.
	 * @return whether the job was unscheduled.
	 * @throws SchedulerException if one is thrown.
	 */
	public boolean unschedule(String name, String group)
	throws SchedulerException;

	/**
	 * Reschedules a job based on the info in the new trigger.
	 * 
	 * @param name name of the trigger with which the job had been scheduled.
	 * @param group group of the trigger with which the job had been scheduled.
	 * @param newTrigger the updated trigger with info from which the job will be rescheduled.
	 * @return the next time of execution.
	 * @throws SchedulerException if one is thrown.
	 */
	public Date reschedule(String name, String group, Trigger newTrigger)
	throws SchedulerException;

	/**
	 * Calls interrupt method defined on the job while it is running, if it implements InterruptableJob.
	 * 
	 * @param name the name of the job to interrupt.
	 * @param group the group of the job to interrupt.
	 * @return whether the job was interrupted.
	 * @throws SchedulerException if one is thrown.
	 */
	public boolean interrupt(String name, String group)
	throws SchedulerException;

	/**
	 * Calls interrupt method defined on the job while it is running, if it implements InterruptableJob.
	 * 
	 * @param jobDetail the job to interrupt.
	 * @return whether the job was interrupted.
	 * @throws SchedulerException if one is thrown.
	 */
	public boolean interrupt(JobDetail jobDetail)
	throws SchedulerException;

	/**
	 * Returns the names of all job groups.
	 * 
	 * @return the job group names.
	 * @throws SchedulerException if one is thrown.
	 */
	public String[] getJobGroupNames()
	throws SchedulerException;

	/**
	 * Returns the names of the jobs in a given group.
	 * 
	 * @return the job names.
	 * @throws SchedulerException if one is thrown.
	 */
	public String[] getJobNames(String groupName)
	throws SchedulerException;

	/**
	 * Returns the names of all trigger groups.
	 * 
	 * @return the trigger group names.
	 * @throws SchedulerException if one is thrown.
	 */
	public String[] getTriggerGroupNames()
	throws SchedulerException;

	/**
	 * Returns the names of the triggers in a given group.
	 * 
	 * @return the trigger names.
	 * @throws SchedulerException if one is thrown.
	 */
	public String[] getTriggerNames(String groupName)
	throws SchedulerException;

	/**
	 * Returns the job detail with the specified name.
	 * 
	 * @param name name the name of the job detail.
	 * @param group the group of the job detail.
	 * @return the job detail with the specified name.
	 * @throws SchedulerException if one is thrown.
	 */
	public JobDetail getJobDetail(String name, String group)
	throws SchedulerException;

	/**
	 * Returns the trigger with the specified name.
	 * 
	 * @param name name the name of the trigger.
	 * @param group the group of the trigger.
	 * @return the trigger with the specified name.
	 * @throws SchedulerException if one is thrown.
	 */
	public Trigger getTrigger(String name, String group)
	throws SchedulerException;

	/**
	 * Returns the trigger status for the trigger with the specified name.
	 * 
	 * @return the quartz status of the specified trigger.
	 * @throws SchedulerException if one is thrown.
	 */
	public TriggerStatus getTriggerStatus(String name, String group)
	throws SchedulerException;

	/**
	 * Pause the job with the specified name and group.
	 * @param jobName
	 * @param jobGroup
	 * @throws SchedulerException
	 */
	public void pauseJob(String jobName, String jobGroup)
	throws SchedulerException;

	/**
	 * <p>
	 * Pause all of the <code>{@link org.quartz.Trigger}s</code> in the
	 * given group.
	 * </p>
	 * 
	 * @see #resumeTriggerGroup(String)
	 */
	public void pauseTriggerGroup(String groupName)
	throws SchedulerException;

	/**
	 * Pauses every job in every group; undone by resumeAllJobs.
	 */
	public void pauseAllJobs()
	throws SchedulerException;

	/**
	 * Resume (un-pause) the <code>{@link org.quartz.Job}</code> with the
	 * given name and group.
	 * 
	 * @see #pauseJob(String, String)
	 */
	public void resumeJob(String jobName, String jobGroup)
	throws SchedulerException;

	/**
	 * Resume (un-pause) all of the <code>{@link org.quartz.Trigger}s</code> in the
	 * given group.
	 * 
	 * @see #pauseTriggerGroup(String)
	 */
	public void resumeTriggerGroup(String groupName)
	throws SchedulerException;

	/**
	 * Resumes every job in every group; undoes pauseAllJobs.
	 */
	public void resumeAllJobs()
	throws SchedulerException;
}
