/*
 * A serializable bean describing one job request. serviceName and methodName name the bean method
 * to run, and jobName and jobGroup name the stored job to fire. The arguments and executionContext
 * travel with the request. SchedulingServiceImpl reads the job name, group, arguments and
 * execution context when it fires a job at once.
 */
package gov.va.med.fw.scheduling;

import java.io.Serializable;

/**
 * What a job invocation runs: the service bean and method, the job's name and group, the
 * arguments, and who or what started it (executionContext).
 */
public class ScheduledProcessInvocationContext implements Serializable {

	private static final long serialVersionUID = -1925006917417547473L;

	private String serviceName;
	private String methodName;
	private String jobName;
	/**
	 * May be null; SchedulingServiceImpl then fires the job in Scheduler.DEFAULT_GROUP.
	 */
	private String jobGroup;
	/**
	 * Held as a field of type Object, so it must be serializable for this context to serialize.
	 */
	private Object invocationArguments;
	/**
	 * SchedulingServiceImpl passes it to the job under the data key "executionContext" when it is
	 * not null.
	 */
	private String executionContext;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
	}

	/** A single argument, or an Object[] of several. */
	public Object getInvocationArguments() {
		return invocationArguments;
	}

	public void setInvocationArguments(Object invocationArguments) {
		this.invocationArguments = invocationArguments;
	}

	public String getExecutionContext() {
		return executionContext;
	}

	public void setExecutionContext(String executionContext) {
		this.executionContext = executionContext;
	}
}
