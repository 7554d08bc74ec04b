package gov.va.med.esr.service.external;

import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.external.person.EESummary;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Implementations turn a Person and request into handbook output. Both list builders return raw
 * Lists whose element types the implementation decides, and persistence failures surface as
 * DAOException alongside ServiceException.
 */
public interface ExternalHandBookFactory {

	/**
	 * Build handBook Information of person from external view format
	 * @param handBookPerson
	 * @param requestInfo
	 * @return
	 */
	public List buildHandBookInfo(Person handBookPerson, HandBookRequestInfo requestInfo)
	throws ServiceException, DAOException;
	/**
	 * Builds list of HBData Strings
	 * 
	 * @param handBookPerson
	 * @param requestInfo
	 * @return
	 * @throws ServiceException
	 * @throws DAOException
	 */
	public List buildHBDataString(Person handBookPerson, HandBookRequestInfo requestInfo)
	throws ServiceException, DAOException;

	/**
	 * Build Delivery Preference Information from external view format
	 * @param summary
	 * @return
	 * @throws ServiceException
	 */
	public EESummary buildDeliveryPreferenceInfo(DeliveryPreference summary)
	throws ServiceException;
	

}
