/*
 * Adapts a DAO unit of work to HibernateCallback. A checked DAOException is not allowed by
 * doInHibernate's signature, so it is wrapped in HibernateException with the original as cause.
 * Subclasses implement execute and read any inputs from the optional context map.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.persistent.DAOException;

import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * A unit of work run in a Hibernate session by HibernateTemplate.execute. Values it needs are
 * passed in as context data. A DAOException it throws reaches the caller as the cause of Spring's
 * HibernateSystemException.
 */
public abstract class AbstractDAOAction implements HibernateCallback {

	/**
	 * Null when the no-argument constructor was used.
	 */
	private Map contextData;

	protected AbstractDAOAction() {
	}

	protected AbstractDAOAction(Map contextData) {
		this.contextData = contextData;
	}

	public Map getContextData() {
		return contextData;
	}

	public Object doInHibernate(Session session) throws HibernateException {
		try {
			return execute(session);
		} catch (DAOException e) {
			// The message is copied and the DAOException kept as cause, so getRootExceptionOfType
			// can find it again.
			throw new HibernateException(e.getMessage(), e);
		}
	}

	protected abstract Object execute(Session session) throws DAOException;
}
