package gov.va.med.esr.service;

import gov.va.med.esr.common.batchprocess.CampLejeuneImportData;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Camp Lejeune data that came in a CLEAR import record.
 */
public interface CampLejeuneService {

	/**
	 * @return a copy of the person on file with the record's identity traits, carrying the
	 *         record's Camp Lejeune verification
	 */
	public Person findPersonWithCLEARData(CampLejeuneImportData data) throws ServiceException;

	/**
	 * Applies the incoming person's Camp Lejeune data to the person on file.
	 * @return the enrollment priority before and after, and the error reason ("" when none)
	 */
	public String[] processCLEARData(Person incoming) throws ServiceException;
}
