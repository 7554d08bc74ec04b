/*
 * Declares the registry contract for rule logic covering three registry kinds, Purple Heart,
 * prisoner of war and SHAD. Each kind has its own group of members: a current and a pristine
 * indicator, a setter, and add, update, link-new-person, link-existing-person and generic link
 * calls. Person-matching queries and the generic addRegistry and updateRegistry sit beside those
 * groups. Only the link calls and isRegistryExists declare RuleException. getIncomingPerson and
 * getResultPerson carry @Override, so they restate methods already declared by a supertype.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.common.model.registry.RegistryTrait;
import gov.va.med.fw.rule.RuleException;

import java.util.Date;

/**
 * <p>
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 * </p>
 */
public interface RegistryInput
	extends BaseInput
{
	public boolean isNewRegistry();

	public boolean isRegistryExists() throws RuleException;
	
	public boolean isEnrolled(Person person);

	public boolean isVeteran(Person person);
	
	public String getReceivedPrimaryEligibilityCode(Person person);

	public String getSSN();

	public String getFirstName();

	public String getLastName();
	
	public String getRegistryType();

	public Registry getRegistry();

	public PurpleHeart getPurpleHeart();

	/**
	 * Primitive boolean, so unlike a boxed flag it can never be null; the pristine form below
	 * gives the comparison value for change checks.
	 */
	public boolean getPHIndicator();
	
	public boolean getPristinePHIndicator();

	public void setPHIndicator(boolean indicator);
	
	public String getPHStatus();
	
	public String getPristinePHStatus();
	
	public String getPHRejectedRemarks();
	
	public void setPHStatusUpdateDate(Date statusUpdateDate);
	
	public void setPHStatusUpdateUser(String statusUpdateUser);
	
	public String getPHDocumentType();
	
	public String getPHDataSource();
	
	public Date getPHDocumentReceivedDate();
	
	public Boolean getPHDocumentAcceptable();
	
	public String getPHAssignedLAS();
	
	public void addPHRegistry();
	
	public void updatePHRegistry();
	
	/**
	 * The three PH link variants declare RuleException while addPHRegistry and updatePHRegistry
	 * declare no checked exception, so callers handle failures only around linking.
	 */
	public void linkNewPersonPHRegistry() throws RuleException;
	
	public void linkExistingPersonPHRegistry() throws RuleException;
	
	public void linkPersonPHRegistry() throws RuleException;
	
	public PrisonerOfWar getPrisonerOfWar();

	public boolean getPOWIndicator();
	
	public boolean getPristinePOWIndicator();

	public void setPOWIndicator(boolean indicator);
	
	public void setPOWDateEntered(Date dateEntered);
	
	public void setPOWEnteredBy(String enteredBy);

	public Date getDOD();
	
	public String getPOWDocumentType();
		
	public String getPOWDataSource();
	
	public Date getPOWCaptureDate();
	
	public Date getPOWReleaseDate();
	
	public String getPOWConfinementLocation();
	
	public void addPOWRegistry();
	
	public void updatePOWRegistry();
	
	/**
	 * Mirrors the PH link trio for the prisoner-of-war registry, with the same RuleException
	 * contract.
	 */
	public void linkNewPersonPOWRegistry() throws RuleException;
	
	public void linkExistingPersonPOWRegistry() throws RuleException;
	
	public void linkPersonPOWRegistry() throws RuleException;
	
	public SHAD getSHAD();
	
	public boolean getSHADIndicator();
	
	public boolean getPristineSHADIndicator();
	
	public void setSHADIndicator(boolean indicator);
	
	public String getSHADDocumentType();
	
	public Date getSHADDocumentReceivedDate();
	
	public void addSHADRegistry();
	
	public void updateSHADRegistry();
	
	/**
	 * Mirrors the PH and POW link trios for the SHAD registry.
	 */
	public void linkNewPersonSHADRegistry() throws RuleException;
	
	public void linkExistingPersonSHADRegistry() throws RuleException;
	
	public void linkPersonSHADRegistry() throws RuleException;
	
	public RegistryTrait getRegistryTrait(Registry reg);
	
	@Override
	public Person getIncomingPerson();
	
	@Override
	public Person getResultPerson();
	
	public boolean isPersonIdMatched();

	public boolean isExactMatch();

	public boolean isAmbiguousMatch();

	public boolean isSameEpisode();

	public void setPersonId();

	/**
	 * Takes a message String and returns nothing, so recording a registry problem leaves the
	 * caller's control flow unchanged.
	 */
	public void writeRegistryException(String msg);

	public void updateRegistry();

	public void addRegistry();

}
