/*
 * Declares the contract that rule logic uses to read and change Purple Heart data: status,
 * indicator, document acceptance, received facility and dates, and a pending clock and a letter
 * clock that can be started, checked and cancelled. Two separate PurpleHeart values are exposed,
 * one through getPurpleHeart and one through getVeteranPurpleHeart. Some queries also take a
 * Person so the same check can be asked of another person. Most mutators and clock calls declare
 * RuleException.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

/**
 * <p>
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 *</p> 
 */
public interface PurpleHeartInput 
	extends BaseInput
{
	/**
	 * Declares RuleException, while the getPurpleHeartIndicator(Person) overload declares no
	 * checked exception, so only this form makes the caller handle a rule failure.
	 */
	public String getPurpleHeartIndicator() throws RuleException;
	
	/**
	 * Declares the broad Exception type, so a caller must catch or rethrow Exception itself; the
	 * Person overload of this query declares nothing.
	 */
	public String getPurpleHeartStatus() throws Exception;
	
	public String getVeteranPurpleHeartIndicator();

	public void updatePHPendingClock() throws RuleException;
	
	public void setPurpleHeart(String ph);
	
	/**
	 * Takes a Boolean even though the indicator getters return String, and the type allows null as
	 * an argument.
	 */
	public void setPurpleHeartIndicator(Boolean value);
	
	public void setPurpleHeartStatus(String status) throws RuleException;

	public VAFacility getReceivedFacility();
	
	public void setReceivedFacility(VAFacility facility);
	
	public void setRejectedRemarks(String rejectedRemarks) throws RuleException;

	public boolean isUpdateFromHEC();

	public void updatePurpleHeart() throws RuleException;

	public PurpleHeart getVeteranPurpleHeart();

	public PurpleHeart getPurpleHeart();

	/**
	 * Boxed Boolean, so besides true and false the type admits null, which callers that unbox it
	 * must allow for.
	 */
	public Boolean getPHDocumentAcceptable();

	public Boolean getPriorPHDocumentAcceptable() throws RuleException;

	public String getPriorPurpleHeartStatus() throws RuleException;

	public void start37DayLetterClock() throws RuleException;

	public boolean is37DayClockExpired();

	public String getPHRejectedRemarks();

	public String getVeteranPHRejectedRemarks();

	public boolean hasPHPendingClockExpired();

	public Date getVeteranReceivedDate();

	public void setStatusUpdateDate(Date date);

	public boolean isFirstDocumentReceived();

	public void acceptPHFromUI() throws RuleException ;

	public void cancelPHPendingClock() throws RuleException;

	public void setLoginDate(Date date);
	
	public void cancelPHLetterClock() throws RuleException;

	public Date getReceivedDate();

	public String getDocumentType();

	public Boolean getDocumentAcceptable();

	/**
	 * Declares ServiceException rather than the RuleException used by the other update calls here.
	 */
	public void updatePurpleHeartRegistry() throws ServiceException;

	public String getPurpleHeartStatus(Person pers);

	public Boolean isPHDocumentAcceptable(Person onePerson);

	public boolean isAdditionalDocumentReceived();

	public String getPurpleHeartIndicator(Person viet);

	public Boolean getFirstAssessedDocumentAcceptable();

	public Boolean getSecondAssessedDocumentAcceptable();

	public Date getVeteranDateOfBirth();

	public void setPHDocumentAcceptableIndicator(String indicator);

	public void setDocumentType(String dt) throws RuleException;

	public void setPHDocumentDataSource(String ds) throws RuleException;

	public void setPHFacilityByCode(String facilityCode) throws RuleException;

	public void setPHLastUpdatedByUser(String users) throws RuleException;

	public void setAssignedContactUser(String users) throws RuleException;

	public void setPHDocumentReceivedDate(Date msRcvDate);

	public Date getPHDocReceivedDateFromMSDSmessage();

	public void acceptPHFromMSDS() throws RuleException;

}
