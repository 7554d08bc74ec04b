package gov.va.med.esr.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.external.person.EligibilitySummary;
import gov.va.med.esr.service.external.person.VPIDEntityKey;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 
 * EligibilityEnrollmentService  (EligibilityEnrollmentService)
 * 
 */
public interface EligibilityEnrollmentService extends Serializable
{
    /**
     * Six overloads differ only in flags. The boolean parameters are positional, so swapping
     * isLoaderOrReloadPerson and isOverwriteEnrollmentStatusAllowed still compiles.
     */
    public Person assessEEImpact(Person person) throws ServiceException;
    public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson) throws ServiceException;
	public Person assessEEImpact( Person person, boolean isLoaderOrReloadPerson, boolean isOverwriteEnrollmentStatusAllowed ) throws ServiceException;
	/**
	 * Takes a Clock.Type in place of the overwrite and income-year flags.
	 */
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, Clock.Type type) throws ServiceException;
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, boolean isOverwriteEnrollmentStatusAllowed, boolean isReturnIncomeYearsToVista) throws ServiceException;
    public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, boolean isOverwriteEnrollmentStatusAllowed, VAFacility vaFacility) throws ServiceException;
    /**
     * Works on one person key for batch use and returns a boolean rather than the updated Person.
     */
    public boolean processExpiredMeansTestForBatchProcess(PersonEntityKey personKey) throws ServiceException;

    /**
     * All three take testOnly second. The third boolean means something different in each
     * (overwrite allowed, process silently, prompt if alt priority), yet any mix-up compiles.
     */
    public Person processCalculateEE(PersonEntityKey personKey, boolean testOnly, boolean isOverwriteEnrollmentStatusAllowed) throws ServiceException;
    public Person processCalculateEEForCleanup( PersonEntityKey personKey, boolean testOnly, boolean processSilently ) throws ServiceException;
    public Person processCalculateEEOverride( PersonEntityKey personKey, boolean testOnly, boolean promptIfAltPriority ) throws ServiceException;
    
    /**
     * Enrollment and eligibility updates are separate calls that each return a Person.
     */
    public Person updateEnrollmentData(Person person) throws ServiceException;
    public Person updateEligibilityData(Person person) throws ServiceException;
    public boolean isServicePeriodNeeded(Person person) throws ServiceException;
    
    // Related to 'Eligibility Data History' scroll (on 'Veteran Summary' tab)
    public Set getEligibilityHistoryChangeTimes( EntityKey entityKey ) throws ServiceException;
    /**
     * Use together with the change-times call above. The change times pick which ChangeEvent to
     * load.
     */
    public HistoricalInfo getEligibilityHistoryByChangeTime( ChangeEvent event ) throws ServiceException;

    // Related to 'Enrollment Data History' scroll (on 'Veteran Summary' tab)
    public Set getEnrollmentHistoryChangeTimes( EntityKey entityKey ) throws ServiceException;
    public HistoricalInfo getEnrollmentHistoryByChangeTime( ChangeEvent event)  throws ServiceException;
    /**
     * Returns a raw List, so the element type is not fixed by this signature.
     */
    public List getEnrollmentDeterminationHistory(EntityKey entityKey) throws ServiceException;
    
    /**
     * Works from the earliest unverified enrollment. Most lookups below work from verified ones
     * instead.
     */
    public Date getAppDateFromEarliestUnverifiedEnrollment(EntityKey entityKey) throws ServiceException;


    /**
     * Returns the enrollment priority and application date for the latest enrollment 
     * prior to the most recent enrollment. Returns null if no previous enrollment is found.
     */
    public String[] getEnrollmentPriorityBeforePH(EntityKey pk) throws ServiceException;
    
    
    /*
     * Gets the most recent non-null effective date from history.
     * 
     */
    public Date getFirstNotNullEffDate(EntityKey pk) throws ServiceException;
    
    public Person getPersonForPriorEnrollment(EntityKey pk) throws ServiceException;
    
    /*
     * Returns the enrollment status and application date for earliest verified enrollment.
     */
    public Object[] getStatusAndAppDateForEarliest(EntityKey pk) throws ServiceException;
    
    public Date getEnrollmentDateForEarliestVerifiedUnlessCancelled(EntityKey pk) throws ServiceException;
    
    /**
     * Differs from the next method in its name ("EnrollmentThreshold" against
     * "EnrollmentGroupThreshold") and in what it returns: a Date against a whole
     * EnrollmentDetermination.
     */
    public Date getEffectiveDateForEarliestVerifiedUnlessCancelledOrRejectedBelowEnrollmentThreshold(EntityKey pk) throws ServiceException;
    
    public EnrollmentDetermination getEnrollmentDeterminationForEarliestVerifiedUnlessCancelledOrRejectedBelowEnrollmentGroupThreshold(EntityKey pk) throws ServiceException;
    
    public boolean isApplicationDatePriortoEGTEffectiveDate(EntityKey pk) throws ServiceException;       

    /**
     * The caller supplies the cut-off date. Nothing here fixes whether a record on that exact date
     * counts.
     */
    public boolean hasAnyEnrollmentRecordBeforeDate(EntityKey pk, Date date) throws ServiceException;

    /*
     * Returns priority objects for most recent with given effective date.
     */
    public String[] getPriorityGrpsForMostRecent(EntityKey pk) throws ServiceException;
    

    public boolean isVerifiedEnrollmentExistsForEligibilityCode(EntityKey pk, String code) throws ServiceException;
    
    public boolean isVerifiedEnrollmentExistsForMedicaidEligibility(EntityKey pk) throws ServiceException;
    
    /**
     * The percentage is an Integer, so callers can pass null.
     */
    public boolean isVerifiedEnrollmentExistsforSvcConnPercent( EntityKey pk, Integer svcConnectedPercentage ) throws ServiceException;
        
    public Date getEarliestEnrollmentEffectiveDatewithAOWatDMZ(EntityKey pk) throws ServiceException;
    
    /**
     * The singular form returns one Integer income year. The next method returns a List of them.
     */
    public Integer getIncomeYearForVerifiedMT(EntityKey pk) throws ServiceException;
    public List getIncomeYearsForVerifiedMT(EntityKey pk) throws ServiceException;  
    public List getIncomeYearsFromVerifiedEnrollmentDueToP8(EntityKey pk) throws ServiceException;
    /**
     * Priority groups come back as a String array, not as a model object.
     */
    public String[] getMostRecentVerifiedEnrollmentPriorityGroups(EntityKey pk) throws ServiceException;


    /**
     * Get list of verified enrollment for any enrollment grouped by application date.
     * @param pk
     * @return
     * @throws ServiceException
     */
    public List getHistoricalIncomeYearsForVerifiedMT(EntityKey pk) throws ServiceException;
    
    /**
     * Takes the required service-connected percentage as a float, while the method above takes an
     * Integer.
     */
    public boolean hasIncomeTestMeetingP8RecheckCriteria( EntityKey pk, float requiredServiceConnectedPercentage ) throws ServiceException;

    public boolean isVerifiedEnrollmentExistsforCombatVeteran(EntityKey pk) throws ServiceException;

    public EnrollmentDetermination getMostRecentEnrollmentforContinuousEnrollment(EntityKey personEntityKey) throws ServiceException;

    public boolean isVerifiedEnrollmentExists(EntityKey personEntityKey) throws ServiceException;
    
    
    public String getMostRecentNonNullPriorityCode(EntityKey pk) throws ServiceException;

    /**
     * Takes a caller-supplied date bound, unlike getMostRecentNonNullPriorityCode just above.
     */
    public String getMostRecentNonNullPriorityLevelByDate( EntityKey personEntityKey, Date lessThanDate ) throws ServiceException;
    
    
    /**
     * Remove eligibility flags that can only be applied to the vet when a spouse or dependents eligibility factors is removed, such as: 
     * <ul>
     * <li>China War Veteran (but only when no dependent remains who is a China Vet child)</li>
     * <li>Vietnam Veteran (but only if no remaining spouse of dep is also a Vietnam Vet)</li>
     * </ul>
     * 
     * @param person
     */
    public void removeAllEligibilityFactorsFromNonVet(Person person) throws ServiceException;

    
    /**
     * Remove all eligibility flags, including those that can only be applied to the vet when a spouse or dependents eligibility factors is removed, such as: 
     * <ul>
     * <li>China War Veteran (but only when no dependent remains who is a China Vet child)</li>
     * <li>Vietnam Veteran (but only if no remaining spouse of dep is also a Vietnam Vet)</li>
     * </ul>
     * 
     * @param person
     */
    public void removeAllEligibilityFactors(Person person) throws ServiceException;

    /**
     * Has no public modifier, but interface methods are public anyway. It is keyed by
     * VPIDEntityKey rather than EntityKey.
     */
    EligibilitySummary  getEligibilitySummary(VPIDEntityKey vpidKey) throws ServiceException;
    
    public Set getPOWHistoryChangeTimes( EntityKey personEntityKey ) throws ServiceException;
    public HistoricalInfo getPOWHistoryByChangeTime( ChangeEvent event)  throws ServiceException;
    
    /**
     * Returns a boolean despite the "get" prefix and takes two date bounds.
     */
    public boolean getPriorToEnrDetermHistory( EntityKey personEntityKey, Date minApplicationDate, Date priorToApplicationDate )  throws ServiceException;


}
