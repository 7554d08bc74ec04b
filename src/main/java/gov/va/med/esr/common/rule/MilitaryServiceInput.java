package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.batchprocess.LoadVSSCDataResult;
import gov.va.med.esr.common.model.ee.Activation;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.ee.CombatService;
import gov.va.med.esr.common.model.ee.Deployment;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.common.model.lookup.CombatServiceSource;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.esr.common.model.lookup.DischargeType;
import gov.va.med.esr.common.model.lookup.FilipinoVeteranProof;
import gov.va.med.esr.common.model.lookup.MHDataSource;
import gov.va.med.esr.common.model.lookup.MsdsCountry;
import gov.va.med.esr.common.model.lookup.ServiceBranch;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.Set;

/**
 * Methods which must be implemented by rule input source objects for Military Service rules.
 * 
 */
public interface MilitaryServiceInput extends BaseInput 
{
	/**
	 * Gets the cV eligibility end date.
	 * 
	 * @return the cV eligibility end date
	 */
	public Date getCombatVeteranEligibilityEndDate();
	
	/**
	 * Gets the prisoner of war indicator.
	 * 
	 * @return the prisoner of war indicator
	 */
	public boolean getPrisonerOfWarIndicator();
	
	/**
	 * Gets the veteran prisoner of war indicator.
	 * 
	 * @return the veteran prisoner of war indicator
	 */
	public boolean getVeteranPrisonerOfWarIndicator();
	
	/**
	 * Gets most recent period of service.
	 * 
	 * @return the current period of service
	 */
	public String getCurrentPeriodOfService();
	
	/**
	 * Gets most recent period of service.
	 * 
	 * @return the period of service
	 */
	public String getPeriodOfService();	
	
	/**
	 * Checks for period of service.
	 * 
	 * @param periodOfService the period of service
	 * 
	 * @return true, if has period of service
	 */
	public boolean hasPeriodOfService(String periodOfService);
	
	/**
	 * Checks for at least one period of service.
	 * 
	 * @return true, if has at least one period of service
	 */
	public boolean hasAtLeastOnePeriodOfService();	
	
	/**
	 * Gets the c e start date.
	 * 
	 * @return the c e start date
	 */
	public Date getCEStartDate();
	
	/**
	 * Gets the c e end date.
	 * 
	 * @return the c e end date
	 */
	public Date getCEEndDate();
	
	
	
	/**
	 * Gets the CV eligibility end date for current site
	 * for the person.
	 * 
	 * @param person the person (optional, supply only when resetting combat info)
	 * 
	 * @return the CV eligibility end date
	 */
	public Date getCombatVeteranEligibilityEndDate(Person person);

	
		
	/**
	 * Gets the combat location.
	 * 
	 * @return the combat location
	 */
	public ConflictLocation getCombatLocation();
	
	/**
	 * Gets the combat location code.
	 * 
	 * @return the combat location code
	 */
	public String getCombatLocationCode();
	
	/**
	 * Gets the oEFOIF source.
	 * 
	 * @return the oEFOIF source
	 */
	public String getOEFOIFSource();
	
	/**
	 * Gets the service branch.
	 * 
	 * @return the service branch
	 */
	public ServiceBranch getServiceBranch();

    /**
     * Get the service component.
     * 
     * @return the service component
     */
    public String getServiceComponent();

	/**
	 * Gets the service entry date.
	 * 
	 * @return the service entry date
	 */
	public Date getServiceEntryDate();


	/**
	 * Gets the service separation date.
	 * 
	 * @return the service separation date
	 */
	public Date getServiceSeparationDate();
	
	
	/**
	 * True if service separation date is precise.
	 * @return true if SSD is precise
	 */
	public boolean isSSDPrecise();
	/**
	 * True if service entry date is precise.
	 * @return true if SED is precise
	 */
	public boolean isSEDPrecise();
	
	/**
	 * True if combat episode end date is precise.
	 * @return true if CE end date is precise
	 */
	public boolean isCEEndDatePrecise();
	
	/**
	 * True if combat episode start date is precise.
	 * @return true if CE start date is precise
	 */
	public boolean isCEStartDatePrecise();
	
	
	/**
	 * Whether the incoming military service episode overlaps.
	 * @return true if overlapping
	 */
	public boolean isOverlappingMSE();

	/**
	 * Gets the service discharge type.
	 * 
	 * @return the service discharge type
	 */
	public DischargeType getServiceDischargeType();
	
	/**
	 * Gets the official start date of the given period of service.
	 * 
	 * @param periodOfService the period of service
	 * 
	 * @return the official start date
	 * 
	 * @throws ServiceException the service exception
	 */
	public Date getServiceOfficialStartDate(String periodOfService)
		throws ServiceException;
	
	/**
	 * Gets the official end date of the given period of service.
	 * 
	 * @param periodOfService the period of service
	 * 
	 * @return the official end date
	 * 
	 * @throws ServiceException the service exception
	 */
	public Date getServiceOfficialEndDate(String periodOfService)
		throws ServiceException;
	
	/**
	 * Gets the Filipino veteran proof of service.
	 * 
	 * @return the Filipino veteran proof
	 */
	public FilipinoVeteranProof getFilipinoVeteranProof();
	
			
	/**
	 * Checks for military service episodes.
	 * 
	 * @return true, if successful
	 */
	public boolean hasMilitaryServiceEpisodes();

	
	/**
	 * Gets the conflict end date for a specific conflict.
	 * 
	 * @param conflictLocation the conflict location
	 * 
	 * @return the conflict end date
	 */
	public Date getConflictOfficialEndDate(ConflictLocation conflictLocation);

	
	/**
	 * Checks whether MSE SSD/SED lies in the official timeframe of the conflict.
	 * 
	 * @param startDate start date of the time frame to check
	 * @param endDate end date of the time frame to check
	 * 
	 * @return whether the MSE SSD/SED lies in the official timeframe of the conflict
	 */
	public boolean isConflictDateInRange(final Date startDate, final Date endDate); 
				
	


	/**
	 * Checks for overlapping combat episode.
	 * 
	 * @return true, if successful
	 */
	public boolean isOverlappingCombatEpisode();

	/**
	 * Checks for overlapping conflict experience.
	 * 
	 * @return true, if successful
	 */
	public boolean isOverlappingConflictExperience();
	
	/**
	 * Gets the conflict start date for a conflict.
	 * 
	 * @param conflictLocation the conflict location
	 * 
	 * @return the start date
	 */
	public Date getConflictOfficialStartDate(ConflictLocation conflictLocation);
	
	/**
	 * Gets the discharge due to a disability.
	 * Always takes incoming, null-safe.
	 * 
	 * @return the discharge due to a disability
	 */
	public Boolean getDischargeDueToDisability();

	/**
	 * Gets the discharge due to a disability.
	 * Always takes incoming, null-safe.
	 * NOTE: This method has special behavior. Only use this
	 * method when we expect matching. It takes the matching person as an argument
	 * just for verifying that you have the correct matching person and to be
	 * consistent with other ResultBase methods
	 *  
	 * @param person the matching person
	 * 
	 * @return the discharge due to a disability
	 */
	public Boolean getDischargeDueToDisability(Person person);

	/**
	 * Sets the discharge due to a disability.
	 * 
	 * @param dischargeDueToDisability the new discharge due to a disability
	 */
	public void setDischargeDueToDisability(Boolean dischargeDueToDisability);

	/**
	 * Gets the military disability retirement.
	 * Always takes incoming, null-safe.
	 * 
	 * @return the military disability retirement
	 */
	public Boolean getMilitaryDisabilityRetirement();

	/**
	 * Gets the military disability retirement.
	 * Always takes incoming, null-safe.
	 * NOTE: This method has special behavior. Only use this
	 * method when we expect matching. It takes the matching person as an argument
	 * just for verifying that you have the correct matching person and to be
	 * consistent with other ResultBase methods
	 * 
	 * @param person the matching person
	 * 
	 * @return the military disability retirement
	 */
	public Boolean getMilitaryDisabilityRetirement(Person person);

	/**
	 * Sets the military disability retirement.
	 * 
	 * @param militaryDisabilityRetirement the new military disability retirement
	 */
	public void setMilitaryDisabilityRetirement(Boolean militaryDisabilityRetirement);
	
	/**
	 * Eliminate duplicates, sort, and perform overlap checks for all combat episodes.
	 */
	public void updateCombatEpisodes();

	/**
	 * Checks for oef oif combat data inconsistency included the addtional check of onFilePeriodOfService, 
	 * outgoingPeriodOfService and onFileSeriviceBranch.
	 * 
	 * @return true, if oef oif combat data is inconsistent
	 */
	public boolean isOEFOIFCombatDataInconsitant();
			
	/**
	 * Sets all of the military service site information for combat data.
	 */
	public void setMilitaryServiceInfoBySiteToReceived();

	/**
	 * The SSD which is the latest from all incoming sources.
	 * 
	 * @return the most recent SSD
	 */
	public Date getMostRecentReceivedSSD();
	
	/**
	 * The most recent incoming combat end date.
	 * 
	 * @return the most recent combat end date
	 */
	public Date getMostRecentReceivedCombatEpisodeEndDate();
	
	/**
	 * The most recent SSD plus two years.
	 * 
	 * @return the most recent SSD plus two years
	 */
	public Date getMostRecentSSDPlus2Years();
	
	/**
	 * The most recent combat episode end date plus two years.
	 * 
	 * @return the CE end date plus 2 years
	 */
	public Date getMostRecentCombatEpisodeEndDatePlus2Years();
		
	/**
	 * Gets the current CV eligibility end date.
	 * 
	 * @return the current combat veteran eligibility End Date
	 */
	public Date getCurrentCVEligEndDate();

	/**
	 * Gets the combat veteran eligibility end date on file.
	 * 
	 * @return the on file CV eligibility end date
	 */
	public Date getOnFileCVEligibilityEndDate();
	
	/**
	 * Checks if the most recent combat episode ends after the given date for the given location.
	 * 
	 * @param dateToCompareTo the given date 
	 * @param location the given location
	 * 
	 * @return true, if the most recent combat episode ends after the given date for the given location
	 */
	public boolean isMostRecentConflictToDateAfterForLocation(Date dateToCompareTo, String location);
	
	/**
	 * Gets the most recent combat location.
	 * 
	 * @return the most recent combat location
	 */
	public String getMostRecentCombatLocation();
	
	/**
	 * Sets the cV eligibility end date.
	 * 
	 * @param combatVeteranEligibilityEndDate the new cV eligibility end date
	 */
	public void setCVEligibilityEndDate(Date combatVeteranEligibilityEndDate);
	
	/**
	 * Gets the SHAD.
	 * 
	 * @return the SHAD
	 */
	public SHAD getShad();
	
	/**
	 * Gets the SHAD indicator.
	 * 
	 * @return the SHAD indicator
	 */
	public String getShadIndicator()
		throws ServiceException;
		
	/**
	 * Gets the Pristine SHAD indicator.
	 * 
	 * @return the Pristine SHAD indicator
	 */
	public String getPristineShadIndicator()
		throws ServiceException;
		
		
	/**
	 * Sets the SHAD indicator.
	 * 
	 * @param shadIndicator the SHAD indicator
	 * 
	 * @throws ServiceException the service exception
	 */	
	public void setShadIndicator(String shadIndicator)
		throws ServiceException;
		
	/**
	 * Sets the SHAD.
	 * 
	 * @param shad the SHAD to set
	 * 
	 * @throws ServiceException the service exception 
	 */	
	public void setShad(SHAD shad)
		throws ServiceException;
		
	/**
	 * Check if the military service episode in on file has date within the range (inclusive).
	 * 
	 * @param startDate start date of the date range
	 * @param endDate end date of the date range
	 * 
	 * @return true if there is a service episode within the date range
	 */
	public boolean hasAMSEWithinDateRange(Date startDate, Date endDate)
		throws ServiceException;
	
	/**
	 * Check if the Military Service episode in on file has date within the date range.
	 * 
	 * @param inclusive using either inclusive (includes the bounds) or exclusive (not including the bounds)
	 * @param startDate start date of the date range
	 * @param endDate end date of the date range
	 * 
	 * @return true if there is a service episode within the date range
	 */
	public boolean hasAMSEWithinDateRange(boolean inclusive, Date startDate, Date endDate)
		throws ServiceException;
	
	/**
	 * Sets the hEC period of service.
	 * 
	 * @param periodOfService the HEC period of service
	 * 
	 * @throws ServiceException the service exception
	 */
	public void setHECPeriodOfService(final String periodOfService)
		throws ServiceException;	
	
	/**
	 * Sets the vOA period of service.
	 * 
	 * @param periodOfService the VOA period of service
	 * 
	 * @throws ServiceException the service exception
	 */	
	public void setVOAPeriodOfService(final String periodOfService)
		throws ServiceException;
	
	/**
	 * Checks if VAMC entered Military Service Episodes.
	 * 
	 * @return true, if successful
	 */
	public boolean hasVAMCEnteredMilitaryServiceEpisodes()
		throws ServiceException;
	
	
	/**
	 * Checks if VAMC entered Military Service Episodes on file.
	 * 
	 * @return true, if successful
	 */
	public boolean hasVAMCEnteredMilitaryServiceEpisodesOnFile()
		throws ServiceException;
	
	/**
	 * Checks if has hec entered military service episodes for a naid/person.
	 * 
	 * @return true, if successful
	 * 
	 * @throws ServiceException the service exception
	 */
	public boolean hasHECEnteredMilitaryServiceEpisodes()
		throws ServiceException;

	/**
	 * Check if a Military Service Episode from the incoming file and 
	 * an HEC entered Military Service Episode have dates within a certain date range.
	 * 
	 * @param person the matching HEC person
	 * @param startDate start date of the date range
	 * @param endDate end date of the date range
	 * 
	 * @return true if an incoming military service episode and an HEC entered Military Service Episode matches the criteria
	 */
	public boolean hasHECMSEwithinDateRange(Person person, Date startDate, Date endDate)
		throws ServiceException;
	
	/**
	 * Checks for hEC entered military service episodes on file.
	 * 
	 * @return true, if successful
	 * 
	 * @throws ServiceException the service exception
	 */
	public boolean hasHECEnteredMilitaryServiceEpisodesOnFile()
		throws ServiceException;
	
	/**
	 * Checks if the imported data came from VSSC not via nightly batch.
	 * 
	 * @return true, if successful
	 */
	public boolean isDataFromVSSC();
	
	
	/**
	 * Gets the LoadVSSCDataResult object.
	 * 
	 * @return the LoadVSSCDataResult
	 */
	public LoadVSSCDataResult getLoadVSSCDataResult();
	
	/**
	 * Checks if is most recent combat end date after a certain date.
	 * 
	 * @param dateToCompareTo the date to compare to
	 * 
	 * @return true, if is most recent combat end date after
	 */
	public boolean isMostRecentConflictToDateAfter(Date dateToCompareTo);
	
	/**
	 * Checks if the person has no enrollment application record prior the given ndaa.
	 * 
	 * @return true, if the person has no enrollment application record prior the given ndaa
	 */
	public boolean hasNoEnrollRecordPriorNDAA(String ndaa) 
	throws ServiceException;
	
	/**
	 * Gets the National Defense Authorization Act (NDAA) date plus 3 years minus 1 day.
	 * 
	 * @param ndaa the ndaa
	 * 
	 * @requires ndaa != null
	 * 
	 * @return the ndaa date plus3 years minus1 day
	 */
	public Date getNDAADatePlus3YearsMinus1Day(String ndaa); 
	
	
	/**
	 * Most recent SSD or CE end date plus 5 years minus 1 day
	 *
	 * @return
	 */
	public Date getMostRecentSSDOrCombatEndDatePlus5YearsMinus1Day();
	
	
	/**
	 * Returns the greater of the SSD or Combat To Date.
	 * 
	 * @return the MRSSD or Combat To Date
	 */
	public Date getMostRecentSSDOrCombatToDate();
	
	/**
	 * Checks for combat data on a person.
	 * 
	 * @param person the person
	 * 
	 * @return true, if successful
	 */
	public boolean hasCombatService(Person person);
	
	/**
	 * Check if there is any incoming combat service episode overlapping with pristine data for the specific site and person.
	 * 
	 * @param combatData the combat service to check
	 * 
	 * @return true, if there is overlapping combat service episode
	 */
	public boolean hasCombatServiceWithOverlap(CombatService combatData);
	
	/**
	 * Check if the the combat episodes on file has a combat episode within the time frame of the given combat episode. 
	 * Returns TRUE if the dates are EXACTLY OVERLAPPING with the data that is "on file".
	 * 
	 * @param combatEpisode the given combat episode
	 * 
	 * @return true if there is a combat episode on file within one day of the date range 
	 */
	public boolean hasCombatEpisodeWithOverlap(CombatEpisode combatEpisode);
	
	
	/**
	 * Check if the the combat episodes on file has a combat episode within the time frame of the given receive start date. 
	 * Returns TRUE if the dates are dates are overlapping with the data that is "on file".
	 * 
	 * @param combatEpisode the given combat episode
	 * 
	 * @return true if there is a combat episode on file within the receive date
	 */
	public boolean hasCombatEpisodeWithStartDateOnlyOverlap(CombatEpisode combatEpisode);
	
	
	/**
	 * Checks for deployment.
	 * 
	 * @param person the person
	 * 
	 * @return true, if successful
	 */
	public boolean hasDeployment(Person person);
	
	/**
	 * isCVEndDateImproved
	 * 
	 * do the dates in the incoming person match a combat episode from vadir
	 * where the vadir end date had a day.
	 * 
	 * @param oldPerson the old person
	 * @param newPerson the new person
	 * 
	 * @return true, if CV EndDate improved
	 */
	public boolean isCVEndDateImproved(final Person oldPerson, final Person newPerson);

	/**
	 * Gets the combat service.
	 * 
	 * @return the combat service
	 */
	public CombatService getCombatService();
	
	/**
	 * Sets the mH decoration status.
	 * 
	 * @param mhDecorationStatus the new MH decoration status
	 */
	public void setMHDecorationStatus(String mhDecorationStatus) throws ServiceException;
	
	/**
	 * Sets the mH indicator.
	 * 
	 * @param mhIndicator the new MH indicator
	 */
	public void setMHIndicator(String mhIndicator) throws ServiceException;
	
	/**
	 * Sets the mH status update date.
	 * 
	 * @param mhUpdateDate the new MH status update date
	 */
	public void setMHStatusUpdateDate(Date mhUpdateDate);

	/**
	 * Sets the RAD date.
	 * 
	 * @param nextRAD the new RAD date
	 */
	public void setRAD(Date nextRAD);
	
	/**
	 * Accept service episodes: incoming MSE from MSDS into HEC.
	 * 
	 * @throws ServiceException
	 */
	public void acceptServiceEpisodeFromMSDS() throws ServiceException;
	
	/**
	 * Update an HEC Military Service Episode from MSDS QueryResponse information.
	 * 
	 * NO SideEffects
	 * @throws ServiceException 
	 */
	public void updateActivation() throws ServiceException;
	
	
	/**
	 * Update combat pay
	 */
	public void updateCombatPayData();
	
	/**
	 * Update the combat episodes from Vadir (request/response)
	 */
	public void acceptCombatEpisodesFromVadir();
	
	
	/**
	 * Update the combat pays end date
	 */
	public void updateCombatPayEndDate();
	
	/**
	 * Update the deployment data
	 * 
	 * @throws ServiceException 
	 */
	public void updateDeploymentData()
	throws ServiceException;
	
	
	/**
	 * Update the deployment end date
	 */
	public void updateDeploymentEndDate();
	
	/**
	 * Has the combat pay data been delivered at the VAMC site. VAMC Entered CombatPay exact date match.
	 * 
	 * @param combatPay the combat pay
	 * 
	 * @return true, if combat pay exact match
	 */
	public boolean hasCombatPayExactMatch(CombatService combatPay);
		
	
	/**
	 * Has a combat pay record that OVERLAPS with the given begin and end dates
	 * 
	 * @param oafType the type of CombatPay to check
	 * @param cpEndDate the combat pay end date
	 * 
	 * @return true, if has combat pay within date range
	 */
	public boolean hasCombatPayMatch(final CombatPayType oafType, final Date cpEndDate);

	
	/**
	 * hasMatchingDeploymentEndDate
	 * a deployment has already been accepted, check for a matching MSDS deployment
	 * because when a deployment is incoming from MSDS its saved on matching deployment from site and 
	 * someone would have had to have the ability to update the deployment to make it match exactly
	 * there is not going to be a lot of these
	 * 
	 * No SideFx
	 *
	 * @param ediplEndDate
	 * @return
	 */
	public boolean hasDeploymentMatch(Date ediplEndDate);

	/**
	 * getDeployment
	 * 
	 * @return the in process deployment
	 */
	public Deployment getDeployment();

	/**
	 * hasDeploymentExactMatch
	 * 
	 * @param dep the deployment to match
	 * 
	 * @return
	 */
	public boolean hasDeploymentExactMatch(Deployment dep);

	/**
	 * hasMatchingBOSandBegDateOfServiceInADR
	 * 
	 * Search the deployments on a person for a dates and deployments that have a begin date of service 
	 * that matches a given date and has the same service branch.
	 * 
	 * @return true if a deployment is found
	 */
	public boolean hasMatchingBOSandBegDateOfServiceInADR(ServiceBranch sbo, Date bos) 
	throws ServiceException;

	/**
	 * hasMultNonbreakServiceEpisode
	 * 
	 * checks the incoming data for multiple non-break service episodes
	 * 
	 * NO side FX
	 * @throws ServiceException 
	 *
	 * @return
	 */
	public boolean hasMultNonbreakServiceEpisode() throws ServiceException;
	

	/**
	 * hasMultNonbreakServiceEpisodeEQorGT24ContinuousMonths
	 * 
	 * checks the incoming data for multiple non-break service episodes 
	 * that are EQ or GT 24 continuous months
 	 *
	 * @return
	 */
	public boolean hasMultNonbreakServiceEpisodeEQorGT24ContinuousMonths() throws ServiceException;
	

	/**
	 * hasServiceEpisodeExactMatch
	 * check to see if the MSDS has a non-breakService that EXACTLY MATCHES  
	 * 
	 * No Side Fx
	 * @return true if mse is found
	 */
	public boolean hasServiceEpisodeExactMatch() throws ServiceException;

	
	/**
	 * hasServiceEpisodeWithOverlap
	 * check to see if there is an MSE on file with in a 
	 * given MSDS MSE
	 * @param mse
	 * @return
	 */
	public boolean hasServiceEpisodeWithOverlap(MilitaryServiceEpisode mse) throws ServiceException;
		
	
	/**
	 * hasSingleServiceEpisodeEQorGT24ContinuousMonths
	 * 
	 * checks the incoming data for single non-break service episode 
	 * that is EQ or GT 24 continuous months 
	 * 
	 * No SideFX
	 *
	 * @return
	 */
	public boolean hasSingleServiceEpisodeEQorGT24ContinuousMonths() throws ServiceException;
	

	
	/**
	 * isMilitaryServiceEpisodeEQorGT24Months
	 * 
	 * checks the a single MilitaryServiceEpisode to see if its 24 continuous months 
	 *
	 * @return
	 */
	public boolean isMilitaryServiceEpisodeEQorGT24Months(MilitaryServiceEpisode mse) throws ServiceException;
		
	
	/**
	 * isAnyMilitaryServiceEpisodeEQorGT24Months
	 * 
	 * checks the given service episodes for one 
	 * that is EQ or GT 24 continuous months 
	 *
	 * @return
	 */
	public boolean isAnyMilitaryServiceEpisodeEQorGT24Months(final Set episodes) throws ServiceException;

	
	
	/**
	 * isCharacterOfDischargeOfLastNonbreakServiceEpisodeEqual
	 * 
	 * check whether the last non-break (as defined by the deploy MS) service episode has a matching discharge type
	 * 
	 * No SideFX
	 * @param dischargeCode the discharge code 
	 */
	public boolean isCharacterOfDischargeOfLastNonbreakServiceEpisodeEqual(String dischargeCode, Set milSvcEpisodes) throws ServiceException;
	
	/**
	 * isPeriodOfServiceAtLeastOneDay
	 * checks if last period of service >= 1
	 *
	 * No SideFx
	 * @return
	 * @throws ServiceException
	 */
	public boolean isPeriodOfServiceAtLeastOneDay(MilitaryServiceEpisode mse) throws ServiceException; 

	

	
	/**
	 * getFilteredMseSet
	 * 
	 * MSEs filtered, invalid
	 * @return
	 */
	public Set getFilteredMseSet();
	
	/**
	 * addFilteredMse
	 * MSE to be filtered out - ignored
	 * @param mse
	 */
	public void addFilteredMse(MilitaryServiceEpisode mse);

	
	/**
	 * removeAllFilteredMse
	 * 
	 */
	public void removeAllFilteredMse();
	

	/**
	 * getMseCreatedBy
	 * MSE parent activation created by
	 * @return
	 */
	public String getMseCreatedBy(); 
	
	/**
	 * setHasQmse
	 * marks original MSE (static) for processing QMSEs
	 * @param hasQmse
	 */
	public void setHasQmse(final boolean hasQmse);
	
	/**
	 * Sets MSDS last work item date. 
	 */
	public void setMsdsMessageDate();	
	
	/**
	 * isCharacterOfDischargeOfFirstNonbreakServiceEpisodeEqual
	 * 
	 * check whether the first non-break service episode has a matching discharge type
	 * 
	 * No Side Fx
	 * @param dischargeCode the discharge Code
	 */
	public boolean isCharacterOfDischargeOfFirstNonbreakServiceEpisodeEqual(String dischargeCode)
	throws ServiceException;
	
	
	/**
	 * isCharacterOfDischargeOfLastNonbreakServiceEpisodeEqual
	 * 
	 * check whether the last non-break (as defined by the deploy MS) service episode has a matching discharge type
	 * 
	 * No Side Fx
	 * @param dischargeCode the discharge Code
	 */
	public boolean isCharacterOfDischargeOfLastNonbreakServiceEpisodeEqual(String dischargeCode)
	throws ServiceException;
	
	

	/**
	 * isCombatPayPeriodLessThan
	 * 
	 * does the combat pay receive or cancel period lie before a given date and after a given date
	 *
	 * @param leftDate
	 * @param rightDate
	 * @return
	 */
	public boolean isCombatPayPeriodLessThan(Date leftDate, Date rightDate);
	
		
	/**
	 * isCombayPayPeriodLessThanADR
	 * 
	 * does the combat pay receive or cancel period lie before a given date and after a given date.
	 * This differs from isCombatPayPeriodLessThan because the rightDate here is taken from ADR
	 * so we do date-only comparison because the ADR dates have no time component, only dates
	 *
	 * @param leftDate
	 * @param rightDate
	 * @return
	 */
	public boolean isCombayPayPeriodLessThanADR(Date leftDate, Date rightDate);
	

	/**
	 * getCombatPayType
	 * 
	 * Combat pay type - hazardous, imminent, proximity
	 *
	 * @return
	 */
	public CombatPayType getCombatPayType();
		
	
	/**
	 * Gets the deployment country.
	 * 
	 * @return the deployment country
	 */
	public MsdsCountry getDeploymentCountry();
	
	
	/**
	 * Gets the activation end date.
	 * 
	 * @return the activation end date
	 */
	public Date getActivationEndDate();

	
	/**
	 * getMostRecentActivationEndDate
	 *
	 * @return
	 */
	public Date getMostRecentActivationEndDate();


	/**
	 * getActivationEndDate
	 * Gets the max Activation Level deactivation date found in all VAMC enteredCombatData of the person. 
	 * 
	 * @param matchingPerson
	 * @return
	 */
	public Date getActivationEndDate(Person matchingPerson);

	
	/**
	 * getCombatPayEndDate
	 * 
	 * @return
	 */
	public Date getCombatPayEndDate();
	
	
	/**
	 * getMostRecentCombatPayEndDate
	 *
	 * @return
	 */
	public Date getMostRecentCombatPayEndDate();


	/**
	 * getCombatPayEndDateADR
	 * 
	 * @return the imprecise combat pay end date
	 */
	public Date getCombatPayEndDateADR();


	/**
	 * getCombatPayStartDate
	 *
	 * @return
	 */
	public Date getCombatPayStartDate();
	
	
	/**
	 * getDeploymentBeginDate
	 *
	 * @return
	 */
	public Date getDeploymentBeginDate();
	
	
	/**
	 * getDeploymentEndDate
	 *
	 * @return
	 */
	public Date getDeploymentEndDate();
	
	
	/**
	 * getDeploymentEndDate
	 * 
	 * Returns the max end date of all deployments within a date range for the given person. 
	 * If no date range return all deployments
	 * 
	 * @param matchingPerson
	 * @return
	 */
	public Date getDeploymentEndDate(Person matchingPerson);

	/**
	 * getEnteredOnDuty
	 * 
	 * Gets the entered on duty date.
	 * 
	 * @return Entered on Duty Date
	 */
	public Date getEnteredOnDuty();
	
	/**
	 * getMostRecentHECrecordSSD
	 *
	 * @return most recent HEC Record SSD
	 */
	public Date getMostRecentHECrecordSSD();
	
	
	/**
	 * getRADDate
	 *
	 * @return
	 */
	public Date getRADDate();
	
	
	/**
	 * Gets the RAD date of the matching person.
	 * 
	 * @return the matching RAD date
	 */
	public Date getMatchedRADDate();
	
	
	/**
	 * Gets the service discharge type for a specific matching person.
	 * 
	 * @param currentPerson the current person
	 * 
	 * @return the matching service discharge type
	 */
	public DischargeType getServiceDischargeType(Person currentPerson);
	
	
	/**
	 * Gets the service discharge type.
	 * @return the MSDS service discharge type
	 */
	public DischargeType getMsdsServiceDischargeType();
	
	
	/**
	 * Gets the service branch for the most recently updated military service episode.
	 * 
	 * @return the service branch of the MSE with the most recenly updated date
	 */
	public ServiceBranch getMsdsServiceBranch();

	/**
	 * getDeploymentSourceofData
	 *
	 * @return
	 */
	public MHDataSource getDeploymentSourceOfData();
	
	
	/**
	 * getCombatPaySourceofData
	 *
	 * @return
	 */
	public CombatServiceSource getCombatPaySourceOfData();
	
	
	/**
	 * getMSEfromMSDS
	 *
	 * @return
	 */
	public MilitaryServiceEpisode getMSEFromMSDS();
	
	
	/**
	 * getMsdsServiceComponent
	 * 
	 * @return
	 */
	public String getMsdsServiceComponent();

	/**
	 * Gets the hEC most recent service component.
	 * 
	 * @return the hEC most recent service component
	 */
	public String getHECMostRecentServiceComponent();

	/**
	 * Gets the workItem detail pushed to the MSDS in the Message Header.
	 * 
	 * @return the workItem detail
	 */
	public String getMsdsWorkItem();
	
	/**
	 * Sets the workItem detail pushed to the MSDS.
	 */
	public void setMsdsWorkItem(String detail);

	/**
	 * Gets the activation termination reason code.
	 * 
	 * @return the activation termination reason code
	 */
	public String getActivationTerminationReasonCode();

	/**
	 * Gets the character of service from activation.
	 * 
	 * @return the character of service code
	 */
	public String getCharacterOfServiceCode();

	/**
	 * Gets the combat pay source of data code from rule.
	 * 
	 * @return the combat service source code
	 */
	public String getCombatServiceSourceCode();

	/**
	 * Gets the medal of honor indicator.
	 * 
	 * @return the medal of honor indicator
	 */ 
	public String getMedalOfHonorIndicator(Person matchingPerson) throws ServiceException;

	/**
	 * getMostRecentCombatLocation.
	 *
	 * @return most recent combat location
	 */
	public String getMostRecentCombatLocation(Person alternatePerson);
	
	/**
	 * Gets the name contingency code.
	 * 
	 * @return the name contingency code
	 */
	public String getNameContingencyCode();

	/**
	 * Gets the special operation code for a combat episode.
	 *
	 * @return the special operation code
	 */
	public String getSpecialOperationCode();

	/**
	 * Gets the termination reason code.
	 *
	 * @return the termination reason code
	 */
	public String getTerminationReasonCode();

	/**
	 * Gets the source of MSDS data.
	 *
	 * @return the msds data source
	 */
	public String getMSDSdataSource();
		
	/**
	 * Accept MH from MSDS.
	 * @throws ServiceException 
	 */
	public void acceptMHFromMSDS() throws ServiceException;
	
	/**
	 * Delete Military History data if no data exists
	 * @throws ServiceException 
	 */
	public void acceptOrDeleteMH() throws ServiceException;

	/**
	 * Adjusts MSDS Imprecise Dates -- side effects
	 *
	 */
	public void adjustMSDSImpreciseDates();
	
	/**
	 * Sets the character of discharge RE: activation and local combat data
	 * @param dischargeType
	 */
	public void setCharacterOfDischarge(DischargeType dischargeType);
	
	/**
	 * Set's the source of this combat data
	 * @param source
	 */
	public void setCombatPaySourceOfData(CombatServiceSource source);
	
	/**
	 * Sets the VAMC combat pay date last updated.
	 */
	public void setCombatPayDateLastUpdated();
	
	/**
	 * Matched combat episode end date.
	 */
	public void setMatchedCombatEpisodeEndDate();
	
	/**
	 * Set Deployment Date Last Updated
	 */
	public void setDeploymentDateLastUpdated();

	/**
	 * Set the Source Of Data for the Deployment
	 * @param source
	 */
	public void setDeploymentSourceOfData(MHDataSource source);

	/**
	 * Sets the MH data source code.
	 */ 
	public void setMHDataSource(String srcCode) throws ServiceException;
	
	/**
	 * Sets the mH document receipt date.
	 * 
	 * @param documentReceiptDate the new MH document receipt date
	 */
	public void setMHDocumentReceiptDate(Date documentReceiptDate);
	
	/**
	 * Sets the mH document type.
	 * 
	 * @param mhDocType the new MH document type
	 */
	public void setMHDocumentType(String mhDocType) throws ServiceException;		
		

	/**
	 * Sets the last EDT.
	 * 
	 * @param lastEdt the new last EDT
	 */
	public void setMHLastEditedDate(Date lastEdt);

	/**
	 * Sets the MSE end date to invalid date.
	 */
	public void setServiceEndDate();

	/**
	 * Set all the dates on the service date (SED, SSD) to received.
	 */
	public void setServiceEpisodeDateLastUpdated();

	/**
	 * Sets the source of data to Received from MSDS on the Service Episode.
	 */
	public void setServiceEpisodeSourceOfData();
	

	/**
	 * getActivation
	 *
	 * @return
	 */
	public Activation getActivation();
	
	
	/**
	 * getCombatEpisode
	 *
	 * @return the combat episode
	 */
	public CombatEpisode getCombatEpisode();
	
	
	/**
	 * setCombatEpisode
	 *
	 * @param ce the combat episode
	 */
	public void setCombatEpisode(CombatEpisode ce);
	
	/**
	 * Gets the hEC most recent SSD or combat to date.
	 * @return hecMostRecentSSDOrCombatToDate
	 */
	public Date getHECMostRecentSSDOrCombatToDate();
	
	

	/**
	 * Gets the hEC most recent dtSsd combat episode activation combat pay.
	 * @return the hecMostRecentDtSsdCombatToDateActivationCombatPay
	 */
	public Date getHECMostRecentDtSsdCombatEpisodeActivationCombatPay();
	
	
	/**
	 * Gets the hEC most recent SSD.
	 * @return hecMostRecentSSD
	 */
	public Date getHECMostRecentReceivedSSD();
	
	
	/**
	 * Checks that the combat episode end date on File is within 6 months of the 
	 * combat episode end date received.
	 * @param dateToCompareTo 
	 * @param location
	 * 
	 * @return true, if is HEC most recent combat end date after
	 */
	public boolean isHECMostRecentConflictToDateAfterForLocation(Date dateToCompareTo,
			String location);

	/**
	 * Gets the hEC most recent SSD or combat end date PLUS 5YearsMinus1Day.
	 * @return the hecMostRecentSSDOrCombatEndDatePlus5YearsMinus1Day
	 */
	public Date getHECMostRecentSSDOrCombatEndDatePlus5YearsMinus1Day();


	/**
	 * setMsdsQueryStatus
	 * @param vadirCode
	 */
	public void setMsdsQueryStatus(String vadirCode) throws ServiceException;

	
	/**
	 * getMsdsQuerySatusCode
	 * 
	 * @param matchingPerson
	 * @return 
	 */
	public String getMsdsQueryStatusCode(Person matchingPerson);

	/**
	 * terminateRuleFlow
	 *
	 * @param b
	 */
	public void terminateRuleFlow(boolean b);


	/**
	 * getMsdsReceiveStatus
	 * @return
	 */
	public String getMsdsReceiveStatus();

	
	/**
	 * getMsdsVadirStatus
	 *
	 * @return
	 */
	public String getMsdsVadirStatus();


	/**
	 * getMsdsBirlsStatus
	 *
	 * @return
	 */
	public String getMsdsBirlsStatus();


	/**
	 * getMsdsOefOifIndicator
	 *
	 * @return
	 */
	public String getMsdsOefOifIndicator();

	
	/**
	 * setOefOifIndicatorOfMostRecent
	 *
	 * @param tempOefOifIndicator
	 */
	public void setOefOifIndicatorOfMostRecent(String tempOefOifIndicator)  throws ServiceException;


	/**
	 * hasDeploymentWithOverlap
	 *
	 * @param deployment
	 * @return
	 */
	public boolean hasDeploymentWithOverlap(Deployment deployment);


	/**
	 * Evaluates the incoming person and the service episodes, compares them with the 
	 * matching person and the service episodes, and determines whether newly entered 
	 * service episode information should be allowed to flow through to the OEF/OIF record.
	 * 
	 * @throws ServiceException the service exception
	 */
	public boolean getServiceIndicator() throws ServiceException;

	
	/**
	 * hasQmse
	 *
	 * @return
	 */
	public boolean hasQmse();

	
	/**
	 * setActivation
	 *
	 * @param activation
	 */
	public void setActivation(Activation activation);

	
	/**
	 * getActivations
	 *
	 * @return incoming activations
	 */
	public Set getActivations();

	
	/**
	 * getCombatEpisodes
	 *
	 * @return incoming combat episodes
	 */
	public Set getCombatEpisodes();

	
	/**
	 * setDeployment
	 *
	 * @param deployment
	 */
	public void setDeployment(Deployment deployment);

	
	/**
	 * setCombatPay
	 *
	 * No side FX
	 * @param inProcresscombatPay
	 */
	public void setCombatPay(CombatService inProcresscombatPay);

	
	/**
	 * getCombatPays
	 *
	 * @return
	 */
	public Set getCombatPays();
	
	/**
	 * setMilitaryServiceEpisode.
	 * 
	 * @param mseToSet
	 */
	public void setMilitaryServiceEpisode(MilitaryServiceEpisode mseToSet);
	
	/**
	 * getHECMilitaryServiceEpisodes
	 *
	 * @return 
	 */
	public Set getHECMilitaryServiceEpisodes()  throws ServiceException;
	
	
	/**
	 * getHECMilitaryServiceEpisodesResult
	 *
	 * @return 
	 */
	public Set getHECMilitaryServiceEpisodesResult()  throws ServiceException;
	
	
	/**
	 * setMSDSdataSource
	 * 
	 * @param msdsDataSource 
	 */
	public void setMSDSdataSource(String msdsDataSource);
	

	/**
	 * isMsdsRetryCountGreaterThanLimit
	 * 
	 * @return
	 * @throws ServiceException 
	 */
	public boolean isMsdsRetryCountGreaterThanLimit() throws ServiceException;
	
	/**
	 * hasNewMilitaryServiceEpisode
	 *
	 * @return true, if the PatientMilitaryInformation has a new Military Service Episode
	 */
	public boolean hasNewMilitaryServiceEpisode();
	
	/**
	 * hasNewOEFOIFdata
	 *
	 * @return
	 */
	public boolean hasNewOEFOIFdata();
	
	
	/**
	 * hasNoMSDSdata
	 *
	 * @return
	 */
	public boolean hasNoMSDSdata();
	
	
	/**
	 * Set the matched Activation
	 */
	public void setMatchedActivation(Activation act);


	/**
	 * getMatchedServiceDischargeType
	 *
	 * @return
	 */
	public DischargeType getMatchedServiceDischargeType();
	

	/**
	 * getMatchedServiceDischargeTypeCode
	 *
	 * @return
	 */
	public String getMatchedServiceDischargeTypeCode();


	/**
	 * setImpreciseData
	 */
	public void setImpreciseData(boolean impreciseIndicator);

	
	/**
	 * hasImpreciseData
	 *
	 * @return
	 */
	public boolean hasImpreciseData();
	
	
	/**
	 * acceptPreciseServiceEpisodeFromMSDS
	 *
	 * @throws ServiceException
	 */
	public void acceptPreciseServiceEpisodeFromMSDS() throws ServiceException;


	/**
	 * hasMatchingImpreciseDate
	 * 
	 * @return true if a MSE is found
	 */
	public boolean hasMatchingImpreciseDate() throws ServiceException;


	/**
	 * isImprovedByMSDS
	 * 
	 * checks precision
	 *
	 * @return
	 */
	public boolean isImprovedByMSDS();
	
	/** 
	 * checks if file left qmse process to go
	 *
	 * @return
	 */
	public boolean isProcessQMSEflow();

	
	/**
	 * Gets the seeding indicator.
	 * 
	 * @return the seeding indicator
	 */
	public boolean getSeedingIndicator();	

	/**
	 * Updates the seeding combat episodes for all current users.
	 * 
	 * @throws ServiceException
	 */
	public void updateSeedingCombatEpisodes() throws ServiceException;

	/**
	 * Sets the seeding military service site information.
	 * 
	 * @throws ServiceException
	 */
	public void setSeedingMilitaryServiceSiteInformation() throws ServiceException;
	
	
	/**
	 * Updates the most recent combat episode end date.
	 * 
	 * @return true if the received date is most recent.
	 */
	public boolean updateSeedingCVEndDate();
	

	/**
	 * Is the incoming transfer selected for HEC Creation
	 * @return
	 */
	public boolean isHecTransfer();
	
	/**
	 * Creates a VAMC user from the incoming data.
	 * 
	 * @throws ServiceException  
	 */
	public void createHECFromIncoming() throws ServiceException;
	
	
	/**
	 * Checks what has been received against what has been sent.
	 *
	 * @return true, if Discharge due to a Disability changed
	 */
	public boolean isDischargeDueToDisabilityChanged();


	/**
	 * getCountry
	 * 
	 * @return
	 */
	public MsdsCountry getMsdsCountryCode();



	/**
	 * true if the user is CLV eligible
	 * @return true if CLV Eligible
	 */
	public boolean isResultCLVeligible() ;

	
	/**
	 * isResultCLVeligibleNoVeteran
	 *
	 * @return true if Clv eligible using no veteran duties
	 */
	public boolean isResultCLVeligibleNoVeteran();

	
	/**
	 * isResultVeteran
	 *
	 * @return true if veteran eligibile
	 */
	public boolean isResultVeteran();
	
	
	/**
	 * true if the user is pristine CLV eligibile
	 * used for outputting the alternate non-veteran results to CLV
	 * @return true if pristine CLV eligible
	 */
	public boolean isPristineCLVeligibile();
	
	
	/**
	 * isIncomingCLVeligibile
	 *
	 * @return
	 */
	public boolean isIncomingCLVeligibile();

	
	/**
	 * calculateCLVeligibilitybyMSE
	 *
	 * @return
	 */
	public boolean calculateCLVeligibilitybyMSE(Person matchingPerson);


	/**
	 * calculateCLVeligibilitybyMSENoVeteran
	 *
	 * @return
	 */
	public boolean calculateCLVeligibilitybyMSENoVeteran(Person person);

	
	/**
	 * isCLVEligibleSamePOn
	 *
	 * @return
	 */
	public boolean isCLVEligibleSamePOn();


	/**
	 * isCLVEligibleNoToYesPOn
	 *
	 * @return
	 */
	public boolean isCLVEligibleNoToYesPOn();


	/**
	 * isResultCLVeligibleForNoHEC
	 * @return
	 */
	public boolean isResultCLVeligibleForNoHEC();


	/**
	 * isResultCLVeligibleForNoHECNoVeteran
	 * @return
	 */
	public boolean isResultCLVeligibleForNoHECNoVeteran();

}
