package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.Serializable;

/**
 * Serializable, so implementations must be too. Validation failures come back in the returned
 * ValidationMessages, not only as ServiceException.
 */
public interface InsuranceService extends Serializable
{
	/**
	 * Update the insurance info for a given person. The person is expected 
	 * to have the insurance field fully populated. When the operation is 
	 * complete a ValidationMessage instance is returned and it has 
	 * information as to the outcome of this operation. The ValidationMessage 
	 * has information as to whether any validation has failed.
	 * 
	 * @param person
	 * @return
	 * @throws ServiceException
	 */
	public ValidationMessages updateInsurance( final Person person ) throws ServiceException;
}
