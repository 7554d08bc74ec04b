/*
 * A template for background work: run wraps executeTask, first logging in on the current thread as
 * the user in auditInfo and afterwards logging out again, even when the task fails.
 */
package gov.va.med.fw.service.support;

import gov.va.med.fw.security.LoginManager;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.service.AbstractComponent;

/**
 * A task run on a thread of its own (a ThreadPool). The spawning process hands over its audit
 * credentials, so work on the new thread is done as the same user.
 */
public abstract class AbstractSpawnedThreadTask extends AbstractComponent implements Runnable {

	private UserCredentials auditInfo;

	public abstract void executeTask() throws Throwable;

	public void run() {
		LoginManager loginManager = new LoginManager();
		try {
			if (auditInfo != null)
				SecurityContextHelper.initSecurityContextOnThread(loginManager, auditInfo);
			executeTask();
		} catch (Throwable t) {
			logger.error("Spawned task " + getClass().getName() + " failed", t);
		} finally {
			// Logs out only when a login was attempted, so the thread carries no user into its
			// next task.
			if (auditInfo != null)
				loginManager.logout();
		}
	}

	public UserCredentials getAuditInfo() {
		return auditInfo;
	}

	public void setAuditInfo(UserCredentials auditInfo) {
		this.auditInfo = auditInfo;
	}
}
