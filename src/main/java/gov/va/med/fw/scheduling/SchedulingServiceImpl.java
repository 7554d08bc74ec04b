/*
 * Wraps a Quartz Scheduler, which setScheduler provides and afterPropertiesSet requires. Its
 * helpers decide between storing a new job and adding a trigger to a job already stored. The
 * parameterized schedule copies a template job, adds the method arguments to the copy's data map,
 * and builds either a cron trigger or a one-shot trigger named jobName plus futureTriggerKey. The
 * immediate-fire methods either trigger a stored job with extra data, or store an unknown job with
 * a trigger that fires now. The remaining methods pass straight through to the scheduler.
 */
package gov.va.med.fw.scheduling;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * SchedulingService over a Quartz Scheduler. Jobs fired now or scheduled for later get a trigger
 * named after the job plus the immediate or future trigger key.
 */
public class SchedulingServiceImpl extends AbstractComponent implements SchedulingService {

	private Scheduler scheduler;
	/**
	 * Only stored and reported by this class; nothing else here reads it.
	 */
	private boolean clustered;
	/**
	 * Suffixes added to job names to name triggers. Their defaults are the FUTURE_TRIGGER_NAME and
	 * IMMEDIATE_TRIGGER_NAME constants that SchedulingService provides.
	 */
	private String futureTriggerKey = FUTURE_TRIGGER_NAME;
	private String immediateTriggerKey = IMMEDIATE_TRIGGER_NAME;

	/**
	 * Stores the job with the trigger, or, when the job is already stored, only the trigger.
	 */
	public Date schedule(JobDetail jobDetail, Trigger trigger) throws SchedulerException {
		// Checking first avoids the exception Quartz raises when scheduleJob(job, trigger) gets a
		// job key that is already stored.
		if (scheduler.getJobDetail(jobDetail.getName(), jobDetail.getGroup()) == null)
			return scheduler.scheduleJob(jobDetail, trigger);
		// For a stored job, the trigger is pointed at it by name and group, and the stored job
		// keeps its stored data map.
		trigger.setJobName(jobDetail.getName());
		trigger.setJobGroup(jobDetail.getGroup());
		// Returns the first fire time Quartz computes for the trigger.
		return scheduler.scheduleJob(trigger);
	}

	/**
	 * Schedules a copy of the job under jobName with the method arguments: by the cron expression
	 * when one is given, else once, parm hours from now.
	 */
	public Date schedule(JobDetail pjd, List methodArguments, double parm, String jobName, String cronExpression) throws SchedulerException {
		// The copy gets its own JobDataMap built from the template's, so adding the arguments
		// changes only the copy and the template can be reused.
		JobDetail job = (JobDetail) pjd.clone();
		job.setName(jobName);
		job.setJobDataMap(new JobDataMap(pjd.getJobDataMap()));
		job.getJobDataMap().put(StatelessScheduledService.ARGUMENTS_METHOD, methodArguments);
		// For example, jobName "purge" gives the trigger name "purge" + futureTriggerKey, in the
		// copy's group.
		String triggerName = jobName + futureTriggerKey;
		Trigger trigger;
		// A null, empty or whitespace-only cron expression falls through to the one-shot trigger.
		if (StringUtils.isNotBlank(cronExpression)) {
			try {
				trigger = new CronTrigger(triggerName, job.getGroup(), cronExpression);
			} catch (ParseException e) {
				// The ParseException is wrapped so callers only ever handle SchedulerException.
				throw new SchedulerException("Invalid cron expression " + cronExpression, e);
			}
		} else
			trigger = new SimpleTrigger(triggerName, job.getGroup(), new Date(System.currentTimeMillis() + (long) (parm * 3600000)));
		return schedule(job, trigger);
	}

	public Date schedule(Trigger trigger) throws SchedulerException {
		// The trigger must already name its job and group.
		return scheduler.scheduleJob(trigger);
	}

	/**
	 * Fires the stored job named by the context now, handing the context's arguments and
	 * execution context to the job.
	 */
	public void fireJobWithImmediateTrigger(ScheduledProcessInvocationContext context) throws SchedulerException {
		// A fresh map, so this firing gets only the entries put below.
		JobDataMap data = new JobDataMap();
		Object args = context.getInvocationArguments();
		if (args != null)
			data.put(StatelessScheduledService.ARGUMENTS_METHOD, args instanceof Object[] ? Arrays.asList((Object[]) args) : Arrays.asList(new Object[] { args }));
		if (context.getExecutionContext() != null)
			data.put("executionContext", context.getExecutionContext());
		// The job must already be stored under this name; a null group falls back to
		// Scheduler.DEFAULT_GROUP.
		scheduler.triggerJob(context.getJobName(), context.getJobGroup() == null ? Scheduler.DEFAULT_GROUP : context.getJobGroup(), data);
	}

	public void fireJobWithImmediateTrigger(JobDetail jobToFire) throws SchedulerException {
		// A stored job fires with its stored data. Otherwise the given job is stored with a
		// SimpleTrigger that starts now and is named job name + immediateTriggerKey.
		if (scheduler.getJobDetail(jobToFire.getName(), jobToFire.getGroup()) != null)
			scheduler.triggerJob(jobToFire.getName(), jobToFire.getGroup());
		else
			scheduler.scheduleJob(jobToFire, new SimpleTrigger(jobToFire.getName() + immediateTriggerKey, jobToFire.getGroup(), new Date()));
	}

	/**
	 * The event's payload is the ScheduledProcessInvocationContext of the job.
	 */
	public void fireJobWithImmediateTrigger(TriggerEvent message) throws SchedulerException {
		// A payload of any other type throws ClassCastException.
		fireJobWithImmediateTrigger((ScheduledProcessInvocationContext) message.getPayload());
	}

	/** Removes the job and its triggers. */
	public boolean unschedule(String name, String group) throws SchedulerException {
		return scheduler.deleteJob(name, group);
	}

	public Date reschedule(String name, String group, Trigger newTrigger) throws SchedulerException {
		// Quartz's rescheduleJob takes the name and group of the trigger to replace, so name and
		// group here identify a trigger, not a job.
		return scheduler.rescheduleJob(name, group, newTrigger);
	}

	public boolean interrupt(String name, String group) throws SchedulerException {
		// Asks Quartz to interrupt the running instances of the named job.
		return scheduler.interrupt(name, group);
	}

	public boolean interrupt(JobDetail jobDetail) throws SchedulerException {
		return interrupt(jobDetail.getName(), jobDetail.getGroup());
	}

	public String[] getJobGroupNames() throws SchedulerException {
		return scheduler.getJobGroupNames();
	}

	public String[] getJobNames(String groupName) throws SchedulerException {
		return scheduler.getJobNames(groupName);
	}

	public String[] getTriggerGroupNames() throws SchedulerException {
		return scheduler.getTriggerGroupNames();
	}

	public String[] getTriggerNames(String groupName) throws SchedulerException {
		return scheduler.getTriggerNames(groupName);
	}

	public JobDetail getJobDetail(String name, String group) throws SchedulerException {
		return scheduler.getJobDetail(name, group);
	}

	public Trigger getTrigger(String name, String group) throws SchedulerException {
		return scheduler.getTrigger(name, group);
	}

	public TriggerStatus getTriggerStatus(String name, String group) throws SchedulerException {
		// Maps Quartz's int trigger state to the TriggerStatus constant built from the same
		// number.
		return TriggerStatus.getTriggerStatus(scheduler.getTriggerState(name, group));
	}

	public void pauseJob(String jobName, String jobGroup) throws SchedulerException {
		scheduler.pauseJob(jobName, jobGroup);
	}

	public void pauseTriggerGroup(String groupName) throws SchedulerException {
		scheduler.pauseTriggerGroup(groupName);
	}

	public void pauseAllJobs() throws SchedulerException {
		scheduler.pauseAll();
	}

	public void resumeJob(String jobName, String jobGroup) throws SchedulerException {
		scheduler.resumeJob(jobName, jobGroup);
	}

	public void resumeTriggerGroup(String groupName) throws SchedulerException {
		scheduler.resumeTriggerGroup(groupName);
	}

	public void resumeAllJobs() throws SchedulerException {
		scheduler.resumeAll();
	}

	public void afterPropertiesSet() {
		// Fails startup when no scheduler is set; otherwise every other method would throw
		// NullPointerException.
		Validate.notNull(scheduler, "scheduler is required");
	}

	public boolean isClustered() {
		return clustered;
	}

	/**
	 * The setter is named setIsClustered, so the bean property to configure is "isClustered", not
	 * "clustered".
	 */
	public void setIsClustered(boolean clustered) {
		this.clustered = clustered;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public String getFutureTriggerKey() {
		return futureTriggerKey;
	}

	public void setFutureTriggerKey(String futureTriggerKey) {
		this.futureTriggerKey = futureTriggerKey;
	}

	public String getImmediateTriggerKey() {
		return immediateTriggerKey;
	}

	public void setImmediateTriggerKey(String immediateTriggerKey) {
		this.immediateTriggerKey = immediateTriggerKey;
	}
}
