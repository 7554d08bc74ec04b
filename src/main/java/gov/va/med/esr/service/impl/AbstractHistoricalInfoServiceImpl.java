/*
 * Gives rule-aware services the HistoricalInfoService reads. The public methods use the injected
 * history DAO, while protected overloads take any HistoryDAO so a subclass can read another DAO's
 * history the same way. Each read turns a DAOException into a ServiceException that keeps the
 * message and cause. It also offers a check that refuses a person whose enrollment determination
 * lacks a status.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.HistoricalInfoService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessage;
import gov.va.med.fw.validation.ValidationMessages;
import gov.va.med.fw.validation.ValidationServiceException;

import java.util.Set;

/**
 * Base of the rule-aware services that also serve the change history of their data, read
 * through the history DAO.
 */
public abstract class AbstractHistoricalInfoServiceImpl extends AbstractRuleAwareServiceImpl implements HistoricalInfoService {

	/**
	 * Must be set before the public history reads are called.
	 */
	private HistoryDAO historyDAO;

	public Set getHistoryChangeTimes(EntityKey entityKey) throws ServiceException {
		// The public methods delegate to the protected overloads with the injected DAO, so both
		// paths share the same exception wrapping.
		return getHistoryChangeTimes(getHistoryDAO(), entityKey);
	}

	/** @return the change times the given history DAO holds for the entity */
	protected Set getHistoryChangeTimes(HistoryDAO dao, EntityKey entityKey) throws ServiceException {
		try {
			return dao.getHistoryChangeTimes(entityKey);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws ServiceException {
		return getHistoryByChangeTime(getHistoryDAO(), event);
	}

	/** @return the history the given history DAO holds at the change */
	protected HistoricalInfo getHistoryByChangeTime(HistoryDAO dao, ChangeEvent event) throws ServiceException {
		try {
			return dao.getHistoryByChangeTime(event);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * A person whose enrollment determination has no enrollment status (an incomplete
	 * determination) is not changed.
	 * @throws ValidationServiceException (key errors.enrollmentStatusRequired) then
	 */
	protected void validateEnrollmentDetermination(Person person) throws ValidationServiceException {
		// A person with no determination at all passes; only a determination that is present but
		// has no status is refused.
		if (person.getEnrollmentDetermination() != null && person.getEnrollmentDetermination().getEnrollmentStatus() == null) {
			ValidationMessages messages = new ValidationMessages();
			messages.add(new ValidationMessage("errors.enrollmentStatusRequired", null));
			throw new ValidationServiceException(messages);
		}
	}

	public HistoryDAO getHistoryDAO() {
		return historyDAO;
	}

	public void setHistoryDAO(HistoryDAO historyDAO) {
		this.historyDAO = historyDAO;
	}
}
