/*
 * Base for an around interceptor: a subclass implements invoke, finds the Person among the call's
 * arguments with getPersonArgumentIfAny, and passes it to processEntitySubmitted. That method logs
 * the person's key and saves it through the injected dao, which must be set before the first save.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import org.aopalliance.intercept.MethodInterceptor;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Around advice of the methods to which a person is submitted: a subclass decides when the
 * submission counts, and the submitted person is then saved through the dao.
 */
public abstract class PersonSubmittedAdvice implements MethodInterceptor {

	protected Log logger = LogFactory.getLog(getClass());

	private DAOOperations dao;

	/**
	 * @return the first Person among the arguments, or null
	 */
	protected Person getPersonArgumentIfAny(Object[] arguments) {
		// A null argument array gives null; when several arguments are persons, the first one
		// wins.
		for (int i = 0; arguments != null && i < arguments.length; i++)
			if (arguments[i] instanceof Person)
				return (Person) arguments[i];
		return null;
	}

	protected void processEntitySubmitted(Person person, Object[] arguments) throws DAOException {
		// The guard skips building the message text when debug logging is off.
		if (logger.isDebugEnabled())
			logger.debug("Person submitted: " + person.getEntityKey());
		dao.saveObject(person);
	}

	public DAOOperations getDao() {
		return dao;
	}

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}
}
