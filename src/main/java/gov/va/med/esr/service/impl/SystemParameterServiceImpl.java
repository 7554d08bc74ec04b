/*
 * Looks up a system parameter by name through a DAO set by setter. It returns the DAO's answer as
 * is and wraps a DAOException in a ServiceException that names the parameter.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.system.SystemParameter;
import gov.va.med.esr.common.persistent.system.SystemParameterDAO;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

/**
 * System parameters read through the system parameter DAO.
 */
public class SystemParameterServiceImpl extends AbstractComponent implements SystemParameterService {

	private SystemParameterDAO systemParameterDAO;

	public SystemParameter getByName(String name) throws ServiceException {
		try {
			return systemParameterDAO.getByName(name);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the system parameter " + name, e);
		}
	}

	/**
	 * This setter is the only way the DAO is set, and getByName uses it without a null check.
	 */
	public void setSystemParameterDAO(SystemParameterDAO systemParameterDAO) {
		this.systemParameterDAO = systemParameterDAO;
	}
}
