/*
 * Adds nothing to JobDetailBean; only its type sets it apart, so declaring this class marks a job.
 */
package gov.va.med.fw.scheduling;

import org.springframework.scheduling.quartz.JobDetailBean;

/**
 * A job detail that SchedulerConfigurator does not replace when another node of the cluster
 * already stored it.
 */
public class ClusterAwareJobDetailBean extends JobDetailBean {

	private static final long serialVersionUID = 5212926389807432307L;
}
