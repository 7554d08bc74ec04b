package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SignatureImage;
import gov.va.med.esr.service.EEResultInfo;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Implementations must be Serializable, so their fields must be serializable or transient. Most
 * methods return a Person, and every method declares ServiceException. manageFinancialAssessment,
 * processFinancialInfo and determineIncomeTestFromElig are overloaded by adding trailing
 * parameters. The compiler chooses by argument count, so a null EEResultInfo or
 * EnrollmentDetermination is never ambiguous between those overloads. The signature methods take a
 * raw Set and Map, so the compiler does not check element types; an element of the wrong type
 * shows up only at run time. managePersonSignatures and processPersonSignatures have identical
 * parameter types, and so do managePersonSignature and processPersonSignature. For each pair, only
 * the method name decides which behaviour a call gets.
 */
public interface FinancialInfoRuleService extends Serializable
{
	
		/**Manage the Financial Assessment/Income Test data and determine needed ELIG/ENR events
		 * or other resulting actions.
		 * 
		 * @param personId ESR person_id of target.
		 * @param sendingFacility Required for setting the FINANCIAL_STATEMENT.last_updated.facility_id.
		 * @param changes iES Person whose Financial Assessment/Income Test data has changed.
		 * @param readonlyESRPerson Complete ESR person whose Financial Assessment/Income Test (if applicable)
		 * data can be compared with "changes".
		 * @throws ServiceException
		 */
		public Person manageFinancialAssessment(Integer personId, VAFacility sendingFacility, 
				Person changes, Person readonlyESRPerson) throws ServiceException;

		/**Manage the Financial Assessment/Income Test data and determine needed ELIG/ENR events
		  * or other resulting actions.
		  *  
		  * @param eees EEResultInfo (determination report) passed in from the iES to the EE.
		  */
		public Person manageFinancialAssessment(Integer personId, VAFacility sendingFacility, 
				Person changes, Person readonlyESRPerson, EEResultInfo eees) throws ServiceException;
		
		/**Manage any Spouse Financial data and determine needed ELIG/ENR events
		 * or other resulting actions.
		 * 
		 * @param personId ESR person_id of target.
		 * @param spouseFinData New spouse financial data.
		 * @param existing Complete ESR person.
		 * @throws ServiceException
		 */
		public Person manageSpouseInfo(Integer personId, 
				SpouseFinancials spouseFinData, 
				Person changes, Person existing) throws ServiceException;
		
		/**Manage updates sent from Financial application to ESR. This is usually a request to turn off
		 * the INC* Income Test Year flag for each dependent who received it last year and
		 * for whom the responsible user has verified that they do not plan to file.
		 * 
		 * @param personId Id of target ESR patient in iES whose DependentFinancials are being modified.
		 * @param changes Centrally formatted data containing one or more Financial records, or signal(s)
		 * from the Financial application to ESR.
		 * @param readonlyPatient Centrally formatted, read-only target ESR patient, as of before
		 * the transaction being completed..
		 * 
		 * Automatically include the Means Test//Income Test//Financial System Result
		 * inside Person.
		 * @return The updated state of person specified by personId.
		 * @throws ServiceException
		 */
		public Person manageDependentFinancialInfo(Integer personId,
				DependentFinancials changes,
				Person patient,
				Person readonlyPatient) throws ServiceException;
		
		/** Update ESR with Financial Info, determine appropriate eligibility updates, enrollment
		 * packet requests, etc.
		 * 
		 * @throws ServiceException
		 */
		public Person processFinancialInfo(Integer patientId, VAFacility sendingFacility, Person changes, Person readonlyPatient) throws ServiceException;

		/** Update ESR with Financial Info, determine appropriate eligibility updates, enrollment
		 * packet requests, etc.
		 * 
		 * @param eees EEResultInfo containing determination report.
		 * 
		 * @throws ServiceException
		 */
		public Person processFinancialInfo(Integer patientId, VAFacility sendingFacility, Person changes, Person readonlyPatient, 
				EEResultInfo eees) throws ServiceException;

		/** Update ESR with Financial Info, determine appropriate eligibility updates, enrollment
		 * packet requests, etc.
		 * 
		 * @param eees EEResultInfo containing determination report.
		 * @param requestMSAlerts Whether to request MS Alerts.
		 * 
		 * @throws ServiceException
		 */
		public Person processFinancialInfo(Integer patientId, VAFacility sendingFacility, Person changes, Person existing, 
				EEResultInfo eees, boolean requestMSAlerts) throws ServiceException;

		/**Determine the income test year for the patient and shift anticipated values to final values
		 * as applicable. This usually occurs during an eligibility determination, but may be called directly
		 * with eesResult == null if CURR, NSC, CANC, DECL, facility, etc. has changed. Updates the ESR record.
		 * 
		 * @param changes Current Person from message or Post-Acceptance, being managed within
		 * the scope of the current transaction.
		 * @param readonly Person from ESR before applying
		 * the updates of the current transaction.
		 * @param ivmRecord Optional IVMPatient (for migrated patients)
		 * @param eesResult The EnrollmentDetermination containing possible info from a previous, successful 
		 * determination run for the current patient. If null is passed in, must assume that something
		 * HAS occurred to mandate an income test check.
		 */
		public Person determineIncomeTestFromElig(Person changes, Person readonly, 
				Person ivmRecord, EnrollmentDetermination eesResult) throws ServiceException;

		/**Determine the income test year for the patient and shift anticipated values to final values
		 * as applicable. This usually occurs during an eligibility determination, but may be called directly
		 * with eesResult == null if CURR, NSC, CANC, DECL, facility, etc. has changed. Updates the ESR record.
		 * 
		 * @param changes Current Person from message or Post-Acceptance, being managed within
		 * the scope of the current transaction.
		 * @param readonly Person from ESR before applying
		 * the updates of the current transaction.
		 * @param ivmRecord Optional IVMPatient (for migrated patients)
		 * @param eesResult The EnrollmentDetermination containing possible info from a previous, successful 
		 * determination run for the current patient. If null is passed in, must assume that something
		 * HAS occurred to mandate an income test check.
		 * @param requestMSAlerts Whether to request release of MH instrument alerts.
		 * @param sendingFacility The VAFacility from which the triggering message was initiated. If appropriate, the results of the income test check will be logged to the eligibility event for one VAFacility only. This LogicalFacility will also be set as the most recent sender.
		 */
		public Person determineIncomeTestFromElig(Person changes, Person readonly, 
				Person ivmRecord, EnrollmentDetermination eesResult, 
				boolean requestMSAlerts, VAFacility sendingFacility) throws ServiceException;

	
		/**Validate each picture and ESR signature and process accordingly. For each "true" 
		 * signature found in the incoming records, set the CURRENTLY_SIGNED flag to 0 and
		 * process the signature for PDF generation, etc. Save to ESR. 
		 * 
		 * @param personSignatures Set&lt;SignatureImage&gt;
		 * @param updatePerson Place the approved SignatureImage into the specified Set.
		 * @throws ServiceException
		 */
		public Person managePersonSignatures(Set personSignatures, 
				Person updatePerson, Map sigMap) throws ServiceException;
		
		/**Validate the ESR signature and determine whether it is a "true" signature, one made by the "claimed" 
		 * patient, or a temporary signature provided by a trusted 3rd party, elevated to an ESR signature.
		 * This is usually called during Graphics Server polling or when the solution server receives the MAS signature.
		 * It may also be called by the VistA ESR interface to receive an ESR signature.
		 * Do NOT call this method to manage ESR signatures received in the financial assessment.
		 * Generate the image if one has not yet been provided. A shared copy of the "true" 
		 * ESR signature image is retained on the updatePerson.
		 * 
		 * @param esrSignature
		 * @param updatePerson Person bearing the SignatureImage whose status we are managing.
		 * @return The passed in SignatureImage, if qualified. The equivalent SignatureImage on updatePerson, if not.
		 * @throws ServiceException
		 */
		public SignatureImage managePersonSignature(
				SignatureImage esrSignature, Person updatePerson, String gifFilePath) throws ServiceException;

		/**Validate each picture and ESR signature and process accordingly. For each "true" 
		 * signature found in the incoming records, set the CURRENTLY_SIGNED flag to 0 and
		 * process the signature for PDF generation, etc. Save to ESR. 
		 * @param personSignatures Set&lt;SignatureImage&gt;
		 * @throws ServiceException
		 */
		public Person processPersonSignatures(Set personSignatures, Person updatePerson, Map sigMap) throws ServiceException;
		
		/**Confirm the ESR signature and determine whether it is a "true" signature, one made by the "claimed" 
		 * patient, or a temporary signature provided by a trusted 3rd party, elevated to an ESR signature.
		 * This is usually called during Graphics Server polling or when the solution server receives the MAS signature.
		 * It may also be called by the VistA ESR interface to receive an ESR signature.
		 * Do NOT call this method to manage ESR signatures received in the financial assessment.
		 * Generate the image if one has not yet been provided. A shared copy of the "true" 
		 * ESR signature image is retained on the updatePerson.
		 * 
		 * @param esrSignature
		 * @param updatePerson Person bearing the SignatureImage whose status is being tested.
		 * @return The passed in SignatureImage, if qualified. The equivalent SignatureImage on updatePerson, if not.
		 * @throws ServiceException
		 */
		public SignatureImage processPersonSignature(
				SignatureImage esrSignature, Person updatePerson, 
				String gifFilePathName) throws ServiceException;

		/**Determine Fee Basis status for the specified patient and update ESR. 
		 * 
		 * @param sendingFacility Required for populating FeeBasis.facility
		 * @param person Managed patient from ESR.
		 * @param relatedPerson Second managed patient for potential add spouse care.
		 * @param isPrimary Whether the message from sendingFacility has caused this process
		 * to be triggered.
		 * @return
		 * @throws ServiceException
		 */
		public Person processFeeBasis(VAFacility sendingFacility, Person person, Person relatedPerson,
				boolean isPrimary) throws ServiceException;
		
		/**Test ESR for FinDiscrepancy values requiring corrective steps to be taken and secondary messages be sent. 
		 * Makes corrections and returns refreshed person.
		 * 
		 * @param personId Target patient to be tested and updated.
		 */
		public Person managePendingAdjudicationStatus(Integer personId,  
				Person person, Person relatedPerson, 
				MeansTestStatus meansTestStatus) throws ServiceException;
		
		/**Process request from IVM to match and migrate a suggested IVMPatient. The incoming
		 * IVMFinancialInfo has been converted into an iES Person with financial information
		 * and resolved against the then-current version of the ESR person, whether active or non-active.
		 * Attach and process according to business rules.
		 * 
		 * @param matchSpec Device Id from packet "brought to the party" by the client, centrally formatted, parsed and 
		 * validated. Must successfully match a person in ESR.
		 * @param changes The incoming IVM patient's data
		 * @param loggable The parsed blob populated by the incoming IVM message, to be logged to IVM_PATIENT_AUDIT.raw_message
		 */
		public Person processIVMFinancials(Person matchSpec, Person changes, IVMFinancialInfo loggable) throws ServiceException;
		
}
