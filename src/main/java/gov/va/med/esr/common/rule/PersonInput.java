package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleException;

import java.util.ArrayList;
import java.util.Date;

/**
 * Methods which must be implemented by rule input source objects for Person rules.
 * 
 */
public interface PersonInput extends BaseInput 
{
	
	/**
	 * Sets the veteran indicator.
	 * 
	 * @param b true or false
	 */
	public void setVeteranIndicator(Boolean b);
	
	/**
	 * True if the patient comes from our database
	 * (not PR or PIMS)
	 * @return true if conforms to the rules of existing
	 */
	public boolean isExistingPerson();

	/**
	 * True if incoming info came from the gui or if
	 * its the gui info from previous times
	 * @return true from gui
	 */
	@Override
	public boolean isUpdateFromGUI();

	/**
	 * True if patient is being added or 
	 * its the gui info from previous times
	 * @return true if from add new patient
	 */
	public boolean isFromAddNewPerson();
	
	/**
	 * Gets the user enrollee valid through.
	 * 
	 * @return the user enrollee valid through
	 */
	public Integer getUserEnrolleeValidThrough();

	/**
	 * Indicates whether or not the current person on the service
	 * is a veteran.
	 * 
	 * @return True if this person is a veteran
	 */
	public boolean isVeteran();
	
	/**
	 * Indicates whether or not the given person 
	 * is a veteran.
	 * 
	 * @param person a person other than the one currently on the service
	 * 
	 * @return True if this person is a veteran
	 */
	public boolean isVeteran(Person person);
	
	/**
	 * Gets the incoming claim folder location 
	 * 
	 * @return the claim folder location
	 */
	public String getClaimFolderLocation();

	/**
	 * Gets the claim folder location 
	 * 
	 * This method has special behavior. Only use this
	 * method when we expect matching. It takes the matching person as an argument
	 * just for verifying that you have the correct matching person and to be
	 * consistent with other ResultBase methods
	 * 
	 * @param matchingPerson the mathcing person
	 * 
	 * @return the claim folder location
	 */
	public String getClaimFolderLocation(Person matchingPerson);

	/**
	 * Sets the claim folder location.
	 * 
	 * @param locationNo the locationNo to set
	 */
	public void setClaimFolderLocation(String locationNo);

		
	/**
	 * Gets the incoming claim folder number
	 * 
	 * @return the claimFolderNo
	 */
	public String getClaimFolderNumber();

	/**
	 * Gets the claim folder number
	 * 
	 * This method has special behavior. Only use this
	 * method when we expect matching. It takes the matching person as an argument
	 * just for verifying that you have the correct matching person and to be
	 * consistent with other ResultBase methods
	 * 
	 * @param matchingPerson the mathcing person
	 * 
	 * @return the claim folder number
	 */
	public String getClaimFolderNumber(Person matchingPerson);

	/**
	 * Sets the claim folder number.
	 * 
	 * @param claimFolderNo the claimFolderNo to set
	 */
	public void setClaimFolderNumber(String claimFolderNo);
	  
	
	/**
	 * getSensitiveRecordIndicator - get the incoming sensitive record indicator
	 * 
	 * @return
	 */
	public Boolean getSensitiveRecordIndicator();

	
	/**
	 * getSensitiveRecordIndicator for the matching person
	 * 
	 *@param matchingPerson the oldPerson
	 * 
	 * @return
	 */
	public Boolean getSensitiveRecordIndicator(Person matchingPerson);
	
	
	/**
	 * setSensitiveRecordIndicator.
	 * 
	 * @param indicator the new sensitive record indicator
	 */
	public void setSensitiveRecordIndicator(Boolean indicator);
	
	
	/**
	 * Sets the sensitive change source.
	 * 
	 * @param sensitiveChangeSource the new sensitive change source
	 */
	public void setSensitiveChangeSource(final String sensitiveChangeSource) throws RuleException;
	
	
	/**
	 * Sets the sensitive change date.
	 * 
	 * @param sensitiveChangeDate the new sensitive change date
	 */
	public void setSensitiveChangeDate(Date sensitiveChangeDate);
	
	
	/**
	 * Sets the sensitive change site.
	 * 
	 * @param sensitiveChangeSite the new sensitive change site
	 */
	public void setSensitiveChangeSite(VAFacility sensitiveChangeSite);


	/**
	 * Gets the date that the sensitive record indicator was changed.
	 * 
	 * @return the sensitive change date
	 */
	public Date getSensitiveChangeDate();
	
	
	/**
	 * Gets the site that changed the sensitive indicator.
	 * 
	 * @return the sensitive change site
	 */
	public VAFacility getSensitiveChangeSite();
	
	/**
	 * Gets the signature indicator.
	 * 
	 * @return the signature indicator
	 */
	public String getSignatureIndicator();

	
	/**
	 * Gets the primary income test for matching person and patients.
	 * 
	 * @return the primary income test for matching person and patients
	 */
	public IncomeTest getPrimaryIncomeTestForSignatureImageIncomeYear();

	
	/**
	 * Gets the pristine signature indicator.
	 * 
	 * @return the pristine signature indicator
	 */
	public String getPristineSignatureIndicator();

	
	/**
	 * Gets the pristine signature list.
	 * 
	 * @return the pristine signature list
	 */
	public ArrayList getPristineSignatureList();
		
	/**
	 * Does the person have a primary income test?
	 * 
	 * @return
	 */
	public boolean hasPrimaryIncomeTest();

	/**
	 * Does the person have a signature indicator of no?
	 * 
	 * @return true or false
	 */
	public boolean hasSignatureIndicatorOfNo();
	
	
	/**
	 * Updates the signature for the matching person or add a new incomeTest.
	 */
	public void updateSignatureInformation() throws RuleException;
		
	
	/**
	 * Gets the prior user enrollee valid through.
	 * 
	 * @return the prior user enrollee valid through
	 */
	public Integer getPriorUserEnrolleeValidThrough();

	
	/**
	 * Does the person have a signature indicator of yes?
	 * 
	 * @return true or false
	 */
	public boolean hasSignatureIndicatorOfYes();


	/**
	 * Gets the signature indicator of yes using the pristine list.
	 * 
	 * @return the signature indicator of yes
	 */
	public int getPristineSignatureIndicatorCountOfYes();

	/**
	 * Sets the appointment request date.
	 * 
	 * @param appointmentRequestDate the new appointment request date
	 */
	public void setAppointmentRequestDate(Date appointmentRequestDate);

	/**
	 * Sets the appointment request response.
	 * 
	 * @param appointmentRequestResponse the new appointment request response
	 */
	
	public void setAppointmentRequestResponse(Boolean appointmentRequestResponse);

	/**
	 * isVOAOnly
	 *
	 * @return
	 */
	public boolean isVOAOnly();

	
	/**
	 * updateVOAIndicator
	 *
	 */
	public void updateVOAIndicator();

	
	/**
	 * getDentalIndicator
	 *
	 * @return
	 */
	public Boolean getDentalIndicator();
	
	
	/**
	 * setDentalIndicator
	 *
	 * @param dentalIndicator the dental indicator
	 */
	public void setDentalIndicator(Boolean dentalIndicator);
	

	/**
	 * deleteDentalApplicationDueBeforeDate
	 */
	public void deleteDentalApplicationDueBeforeDate();


	/**
	 * calculateDentalApplicationDueBeforeDate
	 */
	public void calculateDentalApplicationDueBeforeDate();
	
	/**
	 * isHandBookTrigger
	 * 
	 * @returns <code>true</code> if legacyStatus field sets the pendingLetter
	 * file as Closed
	 */
	public boolean isHandBookTrigger();

	/**
	 * setVoaFormProcessPendingTrue
	 * 
	 * Sets global VOA Form Process Pending back to True
	 * 
	 * No SideFX
	 */
	public void setVoaFormProcessPendingTrue();
}
