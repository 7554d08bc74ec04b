/*
 * Behaves exactly like CronTriggerBean; it adds no members, so only its type tells registration
 * code to keep a stored trigger.
 */
package gov.va.med.fw.scheduling;

import org.springframework.scheduling.quartz.CronTriggerBean;

/**
 * A cron trigger registered only once: SchedulerConfigurator never replaces it once stored, so
 * changes made at run time (e.g. a new schedule) survive restarts.
 */
public class ImmutableInitTrigger extends CronTriggerBean {

	private static final long serialVersionUID = -8373416402271823316L;
}
