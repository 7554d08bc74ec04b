/*
 * Base of the Hibernate DAOs, adding a helper that searches an exception's cause chain for a given
 * type.
 */
package gov.va.med.fw.persistent.hibernate;

import java.io.Serializable;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the Hibernate DAOs: a HibernateTemplate over the configured session factory.
 */
public abstract class AbstractDAOImpl extends HibernateDaoSupport implements Serializable {

	private static final long serialVersionUID = -2168587451812708346L;

	/**
	 * @return the first exception of the type in the cause chain of e, or null
	 */
	protected Throwable getRootExceptionOfType(Throwable e, Class type) {
		// Walks from e through each cause until one is an instance of type. Example: a
		// DataAccessException caused by a HibernateException caused by a DAOException, searched
		// for DAOException, returns the innermost one. A null e gives null.
		for (Throwable t = e; t != null; t = t.getCause())
			if (type.isInstance(t))
				return t;
		return null;
	}
}
