/*
 * Declares the largest set of inputs the rules need, for enrollment. It covers reads of
 * calculated, received, site-supplied, on-file, previous, prior and earliest enrollment status,
 * priority, sub-priority and dates, and setters for the enrollment record and its eligibility
 * codes. It also has boolean checks on verified-enrollment history and date comparisons, and calls
 * for health benefit plans and a VOA pending clock. Many reads also come in a form taking a
 * Person, so a rule can query a person it names. Some methods declare RuleException, one declares
 * RuleConfigurationException and others declare nothing, and this fixes which checked exceptions
 * each implementation may throw.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.ReceivedEligibility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.EventInputData;
import gov.va.med.fw.rule.RuleConfigurationException;
import gov.va.med.fw.rule.RuleException;

import java.util.Date;

public interface EnrollmentInput extends BaseInput {

    /**
     * No date is passed in, so the reference year is taken by the implementation, not supplied by
     * the caller.
     */
    public boolean isMostRecentEnrollmentEffectiveDateYearEqualToThisYear () throws RuleException;
    public  Date getEffectiveDateForEarliestVerifiedUnlessCancelled () throws RuleException;
    /**
     * Returns a whole EnrollmentDetermination, while most other reads return a single String code
     * or Date.
     */
    public EnrollmentDetermination getCalculatedEnrollmentDetermination() throws RuleException;
    public boolean isTodayGreaterThanOrEqualToRegulationDate() throws RuleException;
    public String getCalculatedEnrollmentStatus() throws RuleException;
    /**
     * All three veteran-indicator getters return a primitive boolean, so none can report an absent
     * value.
     */
    public boolean getVeteranIndicator();
    public boolean getResultVeteranIndicator();
    public boolean getPristineVeteranIndicator();
    public String getIncomingPrimaryEligibilityCode() throws RuleException;
    public void setEnrollmentPriority(String priority) throws RuleException;
    public boolean hasVeteranHadNoHealthBenefitPlan();
    public void updateHealthBenefitProfile() throws RuleException;
    /**
     * Health benefit plan codes are added and removed one String code at a time.
     */
    public void addHBPToList(String hbpCode)throws RuleException;
    public void removeHBPFromList(String hbpCode)throws RuleException;
    
    public boolean hasReceivedEligibilityCodeEqualTo(String eligibilityCode);
    public String getCalculatedPrimaryEligibilityCode() throws RuleException;
    public void setPrimaryEligilityCode(String newPrimaryEligibilityCode) throws RuleException;
    /**
     * Secondary and other eligibility codes are added one String at a time; the signature does not
     * show how duplicates are handled.
     */
    public void addToSecondaryEligibilityList(String s) throws RuleException;
    public void addToOtherEligibilityList(String s) throws RuleException;

	public void setSubPriority(String value)  throws RuleException;
    public String getReceivedPrimaryEligibilityCode();
    public Date getReceivedEnrollmentDate();
	public Date getReceivedEnrollmentEffectiveDate();
    public Date getApplicationDate();
    public Date getApplicationDateFromVAMC();
    /**
     * Declares RuleConfigurationException rather than the RuleException used by its neighbours.
     */
    public String getReceivedEnrollmentStatus() throws RuleConfigurationException;
    public String getCancelledDeclinedReason();
    public String getCancelledDeclined();
    public Date getCancelledDeclinedDate();
    public String getPrimaryEligibilityCodeFromSite() throws RuleException;
    /**
     * These setters spell out java.util.Date although Date is imported; it is the same type.
     */
    public void setEnrollmentDate(java.util.Date enrollmentDate) throws RuleException;
    public void setEnrollmentEndDate(java.util.Date endDate) throws RuleException;
	public void setEnrollmentCategory(String enrollmentCategoryCode)throws RuleException;
	public void setEnrollmentStatus(String enrollmentStatusCode)throws RuleException;
	public void setEnrollmentEffectiveDate(java.util.Date enrollmentEffectiveDate)throws RuleException;
	public void setEnrollmentSource(String hecSource)throws RuleException;
    public void setFacilityReceivedFrom(String facilityReceivedFrom)throws RuleException;
    public Date getEnrollmentEffectiveDateFromVAMC();
	public Date getEnrollmentEffectiveDate();
	public String getEnrollmentSourceFromMessage();
	public String getEnrollmentStatusFromVAMC();
	public String getEnrollmentPriorityFromVAMC();
	public String getEnrollmentSubPriorityFromVAMC();
	public Date getEnrollmentDateFromVAMC();
    public Date getEnrollmentEndDateFromVAMC();
    public String getEnrollmentPriority()throws RuleException;
    public String getEnrollmentPriority(Person person)throws RuleException;
    public String getEnrollmentSubPriority()throws RuleException;
    public Date getEnrollmentDate();
    public String getEnrollmentStatus()throws RuleException;
    public Date getPreviousEnrollmentDate() throws RuleException ;
    public String getPreviousEnrollmentPriority();
    public String getEnrollmentPriorityBeforePH() throws RuleException;
    public String getPreviousEnrollmentSubPriority() ;
    public String getPreviousEnrollmentStatus() throws RuleException ;
    public Date getMostRecentUnverifiedApplicationDate() throws RuleException;
    public void setApplicationDate(Date d);
    public boolean hasPreviousVerifiedEnrollmentStatus() throws RuleException;
    public boolean hasPriorVerifiedEnrollmentStatus() throws RuleException;
    public void setFacilityReceivedToHEC() throws RuleException;
    public void removeVeteranReceivedEligibilityCodes();
    public void updateVeteranReceivedEligibilityCodes() throws RuleException;
    public void updateApplication() throws RuleException;
    public void updateReceivedEnrollment() throws RuleException;
    public boolean isContainedReceivedEligibilityCode(String eligibilityCode);
    public boolean isContainedVeteranReceivedEligibilityCode(String eligibilityCode);
    public Date getCurrentApplicationDateOnFile();
	public Date getCurrentEffDateOnFile();
    public String getCurrentEnrollmentStatusOnFile()throws RuleException;
    public Date getEarliestEnrollmentEffectiveDate() throws RuleException;
    public Date getEarliestVerifiedEnrollmentDate() throws RuleException;
    public boolean hasEverHadVerifiedEnrollment() throws RuleException;
    /**
     * These return boxed Boolean, so null is a possible result. Unboxing a null into boolean
     * throws NullPointerException, so test for null before using one as a condition.
     */
    public Boolean getEnrollmentOverridenOnFile();
    public void setEnrollmentOverriden(boolean overriden)throws RuleException;
    public String getCurrentPrimaryEligibilityCode();
    public Boolean getEnrollmentOverride();
    public Boolean getProcessOverrideFromEnrollmentOverride();
    public Boolean getSiteVerifiedEnrollment()throws RuleException;
    public void setProcessOverride(boolean overrideProcess);
    public String getPrimaryEligibilityCodeOfVerifiedSite() throws RuleException;
    public boolean isTypeOfPrimaryEligibilityCodeEqualTo(String eligibilityCode)throws RuleException;
    public boolean isTypeOfReceivedPrimaryEligibilityCodeEqualTo(String eligibilityCode)throws RuleException;
    /**
     * The site-record Person comes first and the code second.
     */
    public boolean isTypeOfSiteRecordEligibilityCodeEqual(Person siteRecord, String eligibilityCode)throws RuleException;
    public boolean doesCalculatedSecondaryEligibilityCodeContain(String eligibilityCode)throws RuleException; 
    public boolean doesCalculatedPrimaryOrSecondaryEligibilitiesContain(String eligibilityCode)throws RuleException; 
	public String getEnrollmentCategory()throws RuleException;
	public boolean isCalculatedEnrPriorityLessThanEGTSetting() throws RuleException;
	public String getCurrentEnrollmentPrioirity()throws RuleException;
	public String getPriorEnrollmentPriority()throws RuleException;
	public boolean isEnrollmentPriorityEqualToPrevious() throws RuleException;
	/**
	 * Both arguments are Person, the result person first and the pristine person second; swapping
	 * them compiles but reverses the comparison.
	 */
	public boolean isEnrollmentPriorityImproved(Person resultPerson, Person pristinePerson) throws RuleException;
	public String getPriorEnrollmentStatus()throws RuleException;
    public Date getRecentEnrollmentEffectiveDate() throws RuleException;
	public Date getESRImplementationDate() throws RuleException;
	public Date getEnrollmentRegulationDate() throws RuleException;
	public boolean hasApplicationDatePriorToEGTEffectiveDate() throws RuleException;
	public boolean hasVerifiedEnrollmentWithCombatVeteran() throws RuleException;
    /**
     * Neither check takes a date or a day count, so any period they test is fixed inside the
     * implementation.
     */
    public boolean eligForMedicaidChangedToNo365DaysAfterAppDt() throws RuleException;
    public boolean eligForMedicaidChangedToNo365DaysAfterMedLastChgDt() throws RuleException;
    public boolean hasVerifiedEnrollmentWithAA() throws RuleException;
    public boolean hasVerifiedEnrollmentWithHB() throws RuleException;
    public boolean hasVerifiedEnrollmentWithVAPension() throws RuleException;
    public boolean hasVerifiedEnrollmentWithEligibleForMedicaid() throws RuleException;
    public boolean hasVerifiedEnrollmentWithAOLocationDMZ() throws RuleException;
    public boolean hasVerifiedEnrollmentWithAOLocationVietnam() throws RuleException;
    public boolean hasVerifiedEnrollmentWithEC() throws RuleException;
    public boolean hasVerifiedEnrollmentWithSC_GTE_10PERCENT() throws RuleException;
    public boolean hasVerifiedEnrollmentWithMT() throws RuleException;
    public boolean hasVerifiedEnrollmentStatusAfterPeriodOfNoEnrollment() throws RuleException;
    /**
     * Each takes the person to search as an argument instead of reading a default person.
     */
    public String getMostRecentVerifiedEnrollmentPriority(Person pristinePerson)throws RuleException;
    public String getMostRecentVerifiedEnrollmentSubPriority(Person pristinePerson)throws RuleException;
    /**
     * The code comes first and the Person second, the reverse of
     * isTypeOfSiteRecordEligibilityCodeEqual above.
     */
    public boolean hasEligibilityCodeEqualTo(String eligibilityCode, Person currentlyVerifiedPerson);
	public boolean hasVeteranCompletedMeansTestForYearOfApplication(Person pristinePerson);
	public boolean hasIncomeTestThatPreviouslyMetRule15Criteria()throws RuleException;
    // CE changes
    public String getEnrollmentStatusForCE()throws RuleException;
    public Date getEnrollmentEffectiveDateForCE()throws RuleException;
    /**
     * Another boxed Boolean, so handle null before unboxing.
     */
    public Boolean getEnrollmentOverrideForCE()throws RuleException;
    public boolean isEGTPriorityCEGreaterThanCurrEGT()throws RuleException;
    /**
     * Takes a ReceivedEligibility of the type that getReceivedPrimaryEligibility returns, so the
     * two can be chained for a given Person.
     */
    public boolean isReceivedPrimaryEligibilityValid(ReceivedEligibility primaryEligibility)throws RuleException;
    public ReceivedEligibility getReceivedPrimaryEligibility(Person p) throws RuleException;
    
    public String getPriorNonNullPriority() throws RuleException;
    
    /**
     * These date checks take no arguments, so the dates they compare come from the input's own
     * state.
     */
    public boolean isEffDatePriorToESRImplDate() throws RuleException;
    public boolean isVetAppDatePriorToRegDate() throws RuleException;
    public boolean isVetAppDateGTEToRegDate() throws RuleException;
    public boolean isEffDatePriorToRegDate() throws RuleException;
    public boolean isEffDateGTEToRegDate() throws RuleException;
    
    public void removeAllEligibilityFactors() throws RuleException;
    
    /**
     * Each takes the Person to test explicitly.
     */
    public boolean isPHOnly(Person p) throws RuleException;
    
    public boolean isPOWOnly(Person p) throws RuleException;
    public boolean isSHADOnly(Person p) throws RuleException;
    
    /**
     * Returns an EventInputData, the only method here that gives rules that type.
     */
    public EventInputData getEventInputData();
	/**
	 * The initial priority and sub-priority setters take String codes, like setEnrollmentPriority
	 * and setSubPriority.
	 */
	public void setInitialEnrollmentPriority(String priority)throws RuleException;
    public void setInitialSubPriority(String subPriority)throws RuleException;
    public String getEarliestEnrollmentPriority(Person pristinePerson)throws RuleException;
    public String getEarliestEnrollmentSubPriority(Person p)throws RuleException;
    public String getEnrollmentStatusCode(Person p)throws RuleException;
    public String  getResultReceivedPrimaryEligibilityCode();
    
    public boolean isVOASpinalCordIndicatorYes();

	/**
	 * Cancel and update declare RuleException, while hasVOAPendingClockExpired declares nothing
	 * and so cannot throw a checked exception.
	 */
	public void cancelVOAPendingClock() throws RuleException;
	public void updateVOAPendingClock() throws RuleException;
	public boolean hasVOAPendingClockExpired();
	
	public boolean isVoaHasAttachments();
	public void updateVoaAttachmentWithPersonId() throws RuleException;
	public boolean isEnrollmentPriorityChanged() throws RuleException;
	
}
