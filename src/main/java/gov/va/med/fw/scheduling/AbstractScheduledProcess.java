/*
 * Runs scheduled work as a template: invoke clears the interrupt flag and then runs the subclass's
 * executeProcess, which can poll isInterrupted to stop early. The bean name set by Spring names
 * the process for auditing, and getAuditInfo wraps that name in anonymous credentials.
 */
package gov.va.med.fw.scheduling;

import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.service.AbstractComponent;

import org.apache.commons.lang.ClassUtils;
import org.springframework.beans.factory.BeanNameAware;

/**
 * Base of scheduled processes. Each invocation starts uninterrupted; interrupt() sets a flag the
 * process checks. The bean name is the process's audit id.
 */
public abstract class AbstractScheduledProcess extends AbstractComponent implements ScheduledProcess, BeanNameAware {

	/**
	 * volatile, so an interrupt set on another thread is seen by the thread running
	 * executeProcess.
	 */
	private volatile boolean interrupted;

	private String beanName;

	public final void invoke(ScheduledProcessInvocationContext context) throws Exception {
		// Reset before every run, so an interrupt left over from an earlier run does not stop this
		// one at once.
		interrupted = false;
		executeProcess(context);
	}

	protected abstract void executeProcess(ScheduledProcessInvocationContext context) throws Exception;

	public void interrupt() {
		interrupted = true;
	}

	public boolean isInterrupted() {
		return interrupted;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	/**
	 * @return the bean name, or the short class name outside a Spring context
	 */
	public String getAuditId() {
		// Without setBeanName, a class com.x.NightlyJob yields "NightlyJob".
		return beanName != null ? beanName : ClassUtils.getShortClassName(getClass());
	}

	/**
	 * @return anonymous credentials naming this process, for work it spawns on other threads
	 */
	public UserCredentials getAuditInfo() {
		UserCredentials credentials = new UserCredentials();
		credentials.setAnonymous(true);
		credentials.setLogicalID(getAuditId());
		return credentials;
	}

	public void afterPropertiesSet() {
	}
}
