package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.MonetaryBenefit;
import gov.va.med.esr.common.model.ee.Pension;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * Methods which must be implemented by rule input source objects for Monetary Award rules.
 * 
 * 
 */
public interface MonetaryAwardInput extends BaseInput 
{

	/**
	 * Gets an aid and attendance benefit.
	 * 
	 * @param enrolleeNAID the enrollee which this benefit belongs to
	 * 
	 * @return the aid and attendance benefit 
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getAidAttendance(Person enrolleeNAID) throws RuleException;	

	/**
	 * Gets an aid and attendance benefit.
	 * 
	 * @return the aid and attendance benefit 
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getAidAttendance() throws RuleException;	
	
	
	/**
	 * Gets an aid and attendance indicator.
	 * 
	 * @return the aid and attendance indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getAidAttendanceIndicator() throws RuleException;	
	
		
	/**
	 * Gets an aid and attendance indicator.
	 * 
	 * @param person current person
	 * 
	 * @return the aid and attendance indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getAidAttendanceIndicator(Person person) throws RuleException;	
	
	

	/**
	 * Sets an aid and attendance indicator.
	 * 
	 * @param aidAttendanceIndicator the aid and attendance indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public void setAidAttendanceIndicator(Boolean aidAttendanceIndicator) throws RuleException;	

	
	/**
	 * Gets a housebound benefit
	 * 
	 * @return the housebound benefit
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getHouseBound() throws RuleException;	
	
	/**
	 * Gets a housebound benefit
	 * 
	 * @return the housebound benefit
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getHouseBound(Person person) throws RuleException;	
	
	/**
	 * Gets a housebound indicator
	 * 
	 * @return the housebound indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getHouseBoundIndicator() throws RuleException;	

	/**
	 * Gets a housebound indicator
	 * 
	 * @return the housebound indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getHouseBoundIndicator(Person person) throws RuleException;	
	

	/**
	 * Sets a housebound indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public void setHouseBoundIndicator(final Boolean houseBoundIndicator) throws RuleException;	

	/**
	 * Gets a pension benefit
	 *       
	 * @return the pension benefit
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getVAPension() throws RuleException;

	/**
	 * Gets a pension benefit
	 *       
	 * @return the pension benefit
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getVAPension(Person person) throws RuleException;
	
	
	/**
	 * Gets a pension indicator
	 *       
	 * @return the pension indicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getVAPensionIndicator() throws RuleException;

	/**
	 * Gets a pension indicator with matching person
	 *       
	 * @return 
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getVAPensionIndicator(Person person) throws RuleException;

	
	/**
	 * Sets a pension indicator
	 * @param vaPensionIndicator the indicator value to set
	 * @throws RuleException the rule exception
	 */
	public void setVAPensionIndicator(Boolean vaPensionIndicator) throws RuleException;
	

	/**
	 * Gets the total check amount
	 *       
	 * @return total check amount
	 * 
	 * @throws RuleException the rule exception
	 */
	public BigDecimal getTotalCheckAmount() throws RuleException;
	
	/**
	 * Gets the total check amount
	 *       
	 * @return total check amount
	 * 
	 * @throws RuleException the rule exception
	 */
	public BigDecimal getTotalCheckAmount(Person person) throws RuleException;
	

	/**
	 * Sets the total check amount
	 *       
	 * 
	 * @param totalCheckAmount the new total check amount
	 */
	public void setTotalCheckAmount(final BigDecimal totalCheckAmount);
	


	/**
	 * Does this person have any monetary info.
	 * 
	 * @return true, if contains monetary info
	 */
	public boolean containsMonetaryBenefits() throws RuleException;
	
	/**
	 * Gets the VADisability.  hint! you get the pension thing from the veteran.
	 * 
	 * @return the vADisability
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getVADisability() throws RuleException;
	
	/**
	 * Gets the VADisability.  hint! you get the pension thing from the veteran.
	 * 
	 * @return the vADisability
	 * 
	 * @throws RuleException the rule exception
	 */
	public MonetaryBenefit getVADisability(Person matchingPerson) throws RuleException;
	

	/**
	 * Gets the VADisabilityIndicator.  hint! you get the pension thing from the veteran.
	 * 
	 * @return the vADisabilityIndicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getVADisabilityIndicator() throws RuleException;
	
	/**
	 * Gets the VADisabilityIndicator.  hint! you get the pension thing from the veteran.
	 * 
	 * @return the vADisabilityIndicator
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean getVADisabilityIndicator(Person matchingPerson) throws RuleException;
	
	/**
	 * Sets the VADisabilityIndicator.  hint! you get the pension thing from the veteran.
	 * 
	 * @throws RuleException the rule exception
	 */
	public void setVADisabilityIndicator(Boolean vaDisabilityIndicator) throws RuleException;
	

	/**
	 * Gets the rated incompetent of verified site.
	 * hint! the patient and the veteran have the ratedIncompetent but this is the patient 
	 * incompetent for the verified site. (thats getVeteranRated)
	 * 
	 * @return the rated incompetent of verified site
	 *
	 * @throws RuleException the rule exception
	 */
	public IncompetenceRuling getRatedIncompetentOfVerifiedSite() throws RuleException;


	/**
	 * Gets the veteranRatedIncompetent
	 * 
	 * @return the veteranRatedIncompetent
	 */
	public IncompetenceRuling getVeteranRatedIncompetent();
	
	/**
	 * Adds the monetary benefit.
	 * 
	 * @param monetaryBenefit the additional monetary benefit
	 * 
	 * @throws RuleException the rule exception
	 */
	public void addMonetaryBenefit(MonetaryBenefit monetaryBenefit)
			throws RuleException;

	/**
	 * Gets an active benefit for pension.
	 * 
	 * @return the active benefit for pension
	 * 
	 * @throws RuleException the rule exception
	 */
	public Pension getPension() throws RuleException;

	/**
	 * Gets the pristine pension award effective date.
	 * @return the pensionAwardEffectiveDate
	 * @throws a rule exception
	 */
	public Date getPristinePensionAwardEffectiveDate() throws RuleException;
	
	/**
	 * Gets the pension award effective date.
	 * @return the pensionAwardEffectiveDate
	 * @throws a rule exception
	 */
	public Date getPensionAwardEffectiveDate() throws RuleException;
	
	/**
	 * Gets the pension award termination date.
	 * @return the pensionAwardTerminationDate
	 * @throws a rule exception
	 */
	public Date getPensionAwardTerminationDate() throws RuleException ;
	
	/**
	 * Gets the pension award reason code.
	 * @return the pensionAwardReasonCode
	 * @throws a rule exception
	 */
	public String getPensionAwardReasonCode() throws RuleException;
	
	/**
	 * Gets the pension award termination reason code 1.
	 * @return the pensionAwardTerminationReasonCode1
	 * @throws a rule exception
	 */
	public String getPensionAwardTerminationReasonCode1() throws RuleException;

	/**
	 * Gets the pension award termination reason code 2.
	 * @return the pensionAwardTerminationReasonCode2
	 * @throws a rule exception
	 */
	public String getPensionAwardTerminationReasonCode2() throws RuleException;

	/**
	 * Gets the pension award termination reason code 3.
	 * @return the pensionAwardTerminationReasonCode3
	 * @throws a rule exception
	 */
	public String getPensionAwardTerminationReasonCode3() throws RuleException;
	
	/**
	 * Gets the pension award termination reason code 4.
	 * @return the pensionAwardTerminationReasonCode4
	 * @throws a rule exception
	 */
	public String getPensionAwardTerminationReasonCode4() throws RuleException;

	/**
	 * Gets the resultpension.
	 * @return resultpension
	 * @throws a rule exception
	 */
	public Pension getResultPension() throws RuleException;
	
	
	/**
	 * Sets the pension award effective date.
	 * @param pensionAwardEffectiveDate the pensionAwardEffectiveDate to set
	 * @throws a rule exception
	 */
	public void setPensionAwardEffectiveDate(Date pensionAwardEffectiveDate) throws RuleException;
	/**
	 * Sets the pension award termination date.
	 * @param pensionAwardTerminationDate the pensionAwardTerminationDate to set
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationDate(Date pensionAwardTerminationDate) throws RuleException;

	/**
	 * Sets the pension award reason code.
	 * @param pensionAwardReasonCode the pensionAwardReasonCode to set
	 * @throws a rule exception
	 */
	public void setPensionAwardReasonCode(String pensionAwardReasonCode) throws RuleException ;

	/**
	 * Sets the pension award termination reason code 1.
	 * @param pensionAwardTerminationReasonCode1 the pensionAwardTerminationReasonCode1 to set
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationReasonCode1(String pensionAwardTerminationReasonCode1) throws RuleException;

	/**
	 * Sets the pension award termination reason code 2.
	 * @param pensionAwardTerminationReasonCode2 the pensionAwardTerminationReasonCode2 to set
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationReasonCode2(String pensionAwardTerminationReasonCode2) throws RuleException;

	/**
	 * Sets the pension award termination reason code 3.
	 * @param pensionAwardTerminationReasonCode3 the pensionAwardTerminationReasonCode3 to set
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationReasonCode3(String pensionAwardTerminationReasonCode3) throws RuleException;

	/**
	 * Sets the pension award termination reason code 4.
	 * @param pensionAwardTerminationReasonCode4 the pensionAwardTerminationReasonCode4 to set
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationReasonCode4(String pensionAwardTerminationReasonCode4) throws RuleException;
	
	/**
	 * Is the incoming pension award effective date greater than today, the scheduling
	 * date
	 * @return true if the incoming pension award effective date is greater than today, the scheduling
	 * date
	 * @throws a rule exception
	 */
	public boolean isIncomingPensionAwardEffectiveDateGreaterThanToday() throws RuleException;
	
  
	/**
	 * Is the incoming pension award termination date greater than today, the scheduling
	 * date
	 * @return true if the incoming pension award termination date is greater than today, the scheduling
	 * date
	 * @throws a rule exception
	 */
	public boolean isIncomingPensionAwardTerminationDateGreaterThanToday() throws RuleException;


	/**
	 * Is the pension award reason code equal to zero
	 * @return true if the pension award reason code is equal to zero
	 * @throws a rule exception
	 */
	public boolean isPensionAwardReasonCodeEqualToZero() throws RuleException;	
	
	/**
	 * Set the pension award termination reason codes
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationReasonCodes() throws RuleException;
	
	
	/**
	 * Reset Pension Award Termination Reason Codes to null.
	 * @throws a rule exception
	 */
	public void setPensionAwardTerminationReasonCodesToNull() throws RuleException;
	
	/**
	 * getPensionStatus
	 * 
	 * @return
	 * @throws RuleException
	 */
	public boolean getPensionStatus(Person person) throws RuleException;


	/**
	 * isPensionStatusChanged
	 *
	 * @return
	 * @throws RuleException 
	 */
	public boolean isPensionStatusChanged() throws RuleException;
	
	/**
	 * Are the matching pension award reason codes different than the incoming
	 * @return true if the pension award reason codes are different
	 * @throws a rule exception
	 */
	public boolean isPensionAwardReasonCodesDiff() throws RuleException;

	/**
	 * Are the matching pension award effective dates different than the incoming
	 * @return true if the pension award effective dates are different
	 * @throws a rule exception
	 */
	public boolean isPensionAwardEffDateDiff() throws RuleException;

	/**
	 * Checks if PensionAwardReasonCode is Null
	 * 
	 * @param person
	 * @return Boolean
	 * @throws RuleException
	 */
	public Boolean isPensionAwardReasonCodeNull(Person person) throws RuleException;

	/**
	 * Checks if PensionAwardEffectiveDate is Null
	 * 
	 * @param person
	 * @return Boolean
	 * @throws RuleException
	 */
	public Boolean isPensionAwardEffDateNull(Person person) throws RuleException;

	/**
	 * Evaluates the incoming person and the pension information, compares them with the 
	 * matching person and the pension information, and determines whether VHA and VBA pension
	 * information should be updated
	 * 
	 * @throws ServiceException the service exception
	 */
	public boolean getServiceIndicator() throws ServiceException;
	
	/**
	 * pensionIndicatorReset
	 * 
	 * @throws RuleException 
	 */
	public void pensionIndicatorReset() throws RuleException, ServiceException;


}
