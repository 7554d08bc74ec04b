package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.batchprocess.LoadVSSCDataResult;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.MsdsResponseInfo;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * Rule entry points for military service data. The processing methods take the incoming data with
 * the person on file and return a Person. hasQualifyingMse and evaluateMSDSImprovement return a
 * boolean instead.
 */
public interface MilitaryRuleService extends Serializable {
	/**
	 * Management of Military Service.
	 * 
	 * @param militaryService
	 *            -- the incoming military service.
	 * @param onFile
	 *            -- the person on file.
	 * 
	 * @throws ServiceException
	 *             for any problems.
	 */
	public Person manageMilitaryService(MilitaryService militaryService,
			Person onFile) throws ServiceException;

	/**
	 * fromUI determines if this is coming from War Time Service Yes/No (in UI)
	 * or if we are letting the data speak for itself
	 */
	public Person manageMilitaryService(MilitaryService militaryService,
			Person onFile, boolean fromUI) throws ServiceException;

	/**
	 * This overload also carries the sending facility, a caller name and a route name alongside
	 * the incoming military service.
	 */
	public Person processMilitaryService(VAFacility facility, String caller,
			MilitaryService incomingMilitaryService, Person onFilePerson,
			String routeName) throws ServiceException;

	/**
	 * The seeding path takes only the military service and the person, with no facility or caller.
	 */
	public Person processSeedingMilitaryService(
			MilitaryService militaryService, Person person)
			throws ServiceException;

	/**
	 * The VSSC load path receives the load result object together with the incoming data.
	 */
	public Person processVSSCData(MilitaryService incoming, Person onFile,
			LoadVSSCDataResult result) throws ServiceException;

	/**
	 * Calculates the period of service for the person.
	 * 
	 * @param onFile
	 * @param incoming
	 * @param callingFlow
	 * @param sendingfacility
	 * @throws ServiceException
	 */
	public Person calculatePeriodOfService(Person onFile, Person incoming,
			String callingFlow, VAFacility sendingfacility)
			throws ServiceException;

	/**
	 * Calculates the period of service for the UI.
	 * 
	 * @param onFile
	 * @param incoming
	 * @param callingFlow
	 */
	public Person calculatePeriodOfServiceForUI(Person onFile, Person incoming,
			String callingFlow) throws ServiceException;

	/**
	 * process a MSDSresponse datagram.
	 * 
	 * @param onFilePerson
	 * @param incomingPerson
	 * @param response
	 * @throws ServiceException
	 */
	public boolean processMSDSData(Person onFilePerson, Person incomingPerson,
			MsdsResponseInfo response) throws ServiceException;

	/**
	 * Validation rules for military service.
	 * 
	 * @param localP
	 * @param pristineP
	 * @throws ServiceException
	 */
	public void validateMilitaryService(Person localP, Person pristineP)
			throws ServiceException;

	/**
	 * This method tests the incoming MSE (if present) against the criteria to
	 * see whether or not to assign it as the new recentMSE. if there is no
	 * incoming MSE then it just looks at the values.
	 * 
	 * @param incomingPerson
	 * @param verificationInfo
	 * @return true if there is a qualifying mse, else false.
	 */

	public boolean hasQualifyingMse(Person incomingPerson,
			VerificationInfo verificationInfo) throws ServiceException;

	/**
	 * Test an MSE (if present) to see if the difference between recentMSE
	 * received values meets criteria to consider recentMSE as an improvement
	 */
	public boolean evaluateMSDSImprovement(Person onFilePerson,
			Person incomingPerson, MsdsResponseInfo response)
			throws ServiceException;

	/**
	 * Creates the HEC Record
	 * 
	 * @param militaryService
	 * @param person
	 * @return person
	 * @throws ServiceException
	 */
	public Person processCreateHECRecord(MilitaryService militaryService,
			Person person) throws ServiceException;

}
