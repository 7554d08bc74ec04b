package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.rule.RuleException;

/**
 * Methods which must be implemented by rule input source objects for Prisoner Of War rules. 
 * 
 */
public interface PrisonerOfWarInput extends BaseInput 
{
	/**
	 * Checks if is prisoner of war record discrepant.
	 * 
	 * @return true, if is prisoner of war record discrepant
	 */
	public boolean isPrisonerOfWarRecordDiscrepant();

	/**
	 * Gets the prisoner of war indicator.
	 * 
	 * @return the prisoner of war indicator
	 */
	public Boolean getPrisonerOfWarIndicator();

	
	/**
	 * getPrisonerOfWarIndicator for the matching person
	 * 
	 * @return the prisoner of war indicator
	 */
	public Boolean getPrisonerOfWarIndicator(final Person matchingPerson);

	
	/**
	 * getVeteranPrisonerOfWarIndicator.
	 * 
	 * @return the veteran prisoner of war indicator
	 */
	public Boolean getVeteranPrisonerOfWarIndicator();
	
	
	/**
	 * Gets the pOW indicator code.
	 * 
	 * @return the pOW indicator code
	 */
	public String getPOWIndicatorCode();
	
	/**
	 * Gets the veteran pOW indicator code.
	 * 
	 * @return the veteran pOW indicator code
	 */
	public String getVeteranPOWIndicatorCode();
	
	/**
	 * Update the match prisoner of war record with the incoming record.
	 * 
	 * @throws RuleException the rule exception
	 */
	public void updatePrisonerOfWar() throws RuleException; 
	
	
	/**
	 * Gets the naid confinement location.
	 * 
	 * @return the naid confinement location
	 */
	public String getConfinementLocation();

		
	/**
	 * Gets the naid veteran prisoner of war release date.
	 * 
	 * @return the naid veteran prisoner of war release date
	 */
	public ImpreciseDate getReleaseDate();	
	
	
	/**
	 * Gets the naid captureDate.
	 * 
	 * @return the naid captureDate
	 */
	public ImpreciseDate getCaptureDate();

	/**
	 * Delete the prisoner of war record.
	 */
	public void removePOWRecord();
	
	
	/**
	 * Sets the capitivity days on the incoming record.
	 * 
	 * @param captivityDays the capitivity days
	 */
	public void setCapitivityDays(final Integer captivityDays);
	
	/**
	 * Calculates captivity days.
	 * 
	 * @return the integer
	 */
	public Integer calculateCaptivityDays();

	/**
	 * Gets the pOW entity key of the matching record.
	 * 
	 * @return the pOW entity key
	 */
	public EntityKey getPOWEntityKey();
	
	
	/**
	 * Gets the pristine pow entity key for the current person.
	 * 
	 * @return the pOW entity key
	 */
	public EntityKey getPristinePOWEntityKey();	
	
	
	/**
	 * Gets the prior prisoner of war indicator.
	 * 
	 * @return the prior prisoner of war indicator
	 */
	public Boolean getPriorPrisonerOfWarIndicator() throws RuleException;
	
	
	/**
	 * Gets the prisoner of war registry for a person.
	 * 
	 * @param matchingPerson the matching person
	 * 
	 * @return the prisoner of war registry
	 * 
	 * @throws RuleException the rule exception
	 */
	public Registry getPOWRegistry(final Person matchingPerson) throws RuleException;
	
	
	/**
	 * POW dates within military service episode and matching opt-out flag.
	 * @return isCaptureAndReleaseDatesWithinMSE true, if the challenge criteria is met, otherwise false
	 * 
	 * @throws RuleException the rule exception
	 */
	public Boolean isCaptureAndReleaseDateswithinMSE() throws RuleException;
	
	
	/**
	 * isVOA
	 * true if incoming VOA Flag is set <code>true</code>, otherwise <code>false</code>
	 * @return voa Parameter
	 */
	public boolean isVOA();
	
	/**
	 * true, if the prisoner of war indicator has changed, otherwise false.
	 * 
	 * @return isPOWIndicatorChanged
	 * @throws RuleException 
	 */
	public boolean isPrisonerOfWarIndicatorChanged() throws RuleException;
}
