package gov.va.med.esr.service;

import gov.va.med.esr.common.model.system.SystemParameter;
import gov.va.med.fw.service.ServiceException;

/**
 * The system parameters kept on file.
 */
public interface SystemParameterService {

	/**
	 * @return the parameter of the name, or null
	 */
	public SystemParameter getByName(String name) throws ServiceException;
}
