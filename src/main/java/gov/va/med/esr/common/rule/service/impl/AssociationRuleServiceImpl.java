/*
 * Applies incoming associations to the on-file person through a configured rule flow. A single
 * association from the UI goes straight to doProcessAssociation; a set from a sending facility
 * first removes on-file entries: the VA guardian when none arrives, and a next-of-kin,
 * emergency-contact or designee entry when its incoming counterpart carries the delete flag and a
 * strictly later update date. Each remaining association is validated against a pristine copy of
 * the person, and a non-empty result aborts with ValidationServiceException before the rule flow
 * named by associationRuleParameters runs.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.lookup.AssociationType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.AssociationInputData;
import gov.va.med.esr.common.rule.service.AssociationRuleService;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;
import gov.va.med.fw.validation.ValidationServiceException;

import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.Validate;

public class AssociationRuleServiceImpl extends AbstractRuleValidationServiceAwareImpl implements AssociationRuleService
{
	private static final long serialVersionUID = 1879678699757403682L;

	/**
	 * Name of the RuleParameters bean for the association rule flow; required at startup and
	 * resolved again for each processed association.
	 */
	private String associationRuleParameters = null;
	
	/**
	 * Family-name value marking an incoming association as a delete request rather than data to
	 * store.
	 */
	public static final String DELETE_FLAG = "DELETEFLAG";
	
	public AssociationRuleServiceImpl()
	{
		super();
	}
	
	/**
	 * Adds the rule-parameter name to the base class's startup checks.
	 */
	@Override
	public void afterPropertiesSet() throws Exception 
	{
		super.afterPropertiesSet();
		
		Validate.notNull(associationRuleParameters, "Association parameters must not be null");
	}

	/**
	 * Runs the single association as a UI request, so validation and the rule flow get fromUI true
	 * and no sending facility; the on-file person is changed in place and the same object
	 * returned.
	 */
	@Override
	public Person manageAssociation(Association incomingAssociation,
			Person onFilePerson) throws ServiceException 
	{
		Validate.notNull(incomingAssociation, "Incoming association must not be null");
		Validate.notNull(onFilePerson, "A veteran on file must not be null");
		
		// Process the incoming association
		doProcessAssociation(incomingAssociation,onFilePerson, UI, null);
		return onFilePerson;
	}
	
	@Override
	public void processAssociations(Set incomingAssociations, Person onFilePerson, VAFacility sendingFacility) throws ServiceException
	{		
		Validate.notNull(onFilePerson, "A veteran on file must not be null");
		
		Association incomingVAGuardian = Association.getAssociationOfType(incomingAssociations, AssociationType.CODE_GUARDIAN_VA.getCode());
		
		// No incoming VA guardian: remove the one on file, if any
		if (incomingVAGuardian == null)
		{	
			Association onFileVAGuardian =  onFilePerson.getVAGuardian();
			if(onFileVAGuardian != null)
			{
				onFilePerson.removeAssociation(onFileVAGuardian);
			}
			
			if (logger.isDebugEnabled()) 
				logger.debug("AssociationRuleServiceImpl processAssociations : Removed Assoication: incoming" + incomingAssociations + " onfile: " + onFilePerson);
		}
		
		// These five types are removed only on an explicit delete request: incoming family name
		// equal to DELETE_FLAG and an incoming update date strictly later than the on-file one.
		// Example: on-file 1000 ms and incoming 2000 ms removes the entry; equal dates, or a
		// missing date on either side, keep it.
		Association incomingNok1 = Association.getAssociationOfType(incomingAssociations, AssociationType.CODE_PRIMARY_NEXT_OF_KIN.getCode());
		Association incomingNok2 = Association.getAssociationOfType(incomingAssociations, AssociationType.CODE_OTHER_NEXT_OF_KIN.getCode());
		Association incomingDesig = Association.getAssociationOfType(incomingAssociations, AssociationType.CODE_DESIGNEE.getCode());
		Association incomingEmer1 = Association.getAssociationOfType(incomingAssociations, AssociationType.CODE_EMERGENCY_CONTACT.getCode());	
		Association incomingEmer2 = Association.getAssociationOfType(incomingAssociations, AssociationType.CODE_OTHER_EMERGENCY_CONTACT.getCode());			

		// On-file lookups are all taken before any removal; each removal below targets a different
		// type, so an earlier removal does not change which entry a later check compares against.
		Association onFileNok1 = Association.getAssociationOfType(onFilePerson.getAllAssociations(), AssociationType.CODE_PRIMARY_NEXT_OF_KIN.getCode());
		Association onFileNok2 = Association.getAssociationOfType(onFilePerson.getAllAssociations(), AssociationType.CODE_OTHER_NEXT_OF_KIN.getCode());
		Association onFileDesig = Association.getAssociationOfType(onFilePerson.getAllAssociations(), AssociationType.CODE_DESIGNEE.getCode());
		Association onFileEmer1 = Association.getAssociationOfType(onFilePerson.getAllAssociations(), AssociationType.CODE_EMERGENCY_CONTACT.getCode());
		Association onFileEmer2 = Association.getAssociationOfType(onFilePerson.getAllAssociations(), AssociationType.CODE_OTHER_EMERGENCY_CONTACT.getCode());
		
		// The conditions short-circuit left to right, so each null check guards the dereferences
		// after it.
		if ((incomingNok1 != null)
			&& (incomingNok1.getRepresentativeName() != null)
			&& (incomingNok1.getRepresentativeName().getFamilyName() != null)
			&& (incomingNok1.getRepresentativeName().getFamilyName().equals(DELETE_FLAG))
			&& (onFileNok1 != null)
			&& (onFileNok1.getLastUpdateDate() != null)
			&& (incomingNok1.getLastUpdateDate() != null)
			&& (onFileNok1.getLastUpdateDate().getTime() < incomingNok1.getLastUpdateDate().getTime()))
		{
			onFilePerson.removeAssociation(onFileNok1);
		}
		
		if ((incomingNok2 != null)
			&& (incomingNok2.getRepresentativeName() != null)
			&& (incomingNok2.getRepresentativeName().getFamilyName() != null)
			&& (incomingNok2.getRepresentativeName().getFamilyName().equals(DELETE_FLAG))
			&& (onFileNok2 != null)
			&& (onFileNok2.getLastUpdateDate() != null)
			&& (incomingNok2.getLastUpdateDate() != null)
			&& (onFileNok2.getLastUpdateDate().getTime() < incomingNok2.getLastUpdateDate().getTime()))
		{
			onFilePerson.removeAssociation(onFileNok2);
		}
		
		if ((incomingEmer1 != null)
			&& (incomingEmer1.getRepresentativeName() != null)
			&& (incomingEmer1.getRepresentativeName().getFamilyName() != null)
			&& (incomingEmer1.getRepresentativeName().getFamilyName().equals(DELETE_FLAG))
			&& (onFileEmer1 != null)
			&& (onFileEmer1.getLastUpdateDate() != null)
			&& (incomingEmer1.getLastUpdateDate() != null)
			&& (onFileEmer1.getLastUpdateDate().getTime() < incomingEmer1.getLastUpdateDate().getTime()))
		{
			onFilePerson.removeAssociation(onFileEmer1);
		}
		
		if ((incomingEmer2 != null)
			&& (incomingEmer2.getRepresentativeName() != null)
			&& (incomingEmer2.getRepresentativeName().getFamilyName() != null)
			&& (incomingEmer2.getRepresentativeName().getFamilyName().equals(DELETE_FLAG))
			&& (onFileEmer2 != null)
			&& (onFileEmer2.getLastUpdateDate() != null)
			&& (incomingEmer2.getLastUpdateDate() != null)
			&& (onFileEmer2.getLastUpdateDate().getTime() < incomingEmer2.getLastUpdateDate().getTime()))
		{
			onFilePerson.removeAssociation(onFileEmer2);
		}
		
		if ((incomingDesig != null)
			&& (incomingDesig.getRepresentativeName() != null)
			&& (incomingDesig.getRepresentativeName().getFamilyName() != null)
			&& (incomingDesig.getRepresentativeName().getFamilyName().equals(DELETE_FLAG))
			&& (onFileDesig != null)
			&& (onFileDesig.getLastUpdateDate() != null)
			&& (incomingDesig.getLastUpdateDate() != null)
			&& (onFileDesig.getLastUpdateDate().getTime() < incomingDesig.getLastUpdateDate().getTime()))
		{
			onFilePerson.removeAssociation(onFileDesig);
		}
		
		// All incoming associations, delete-flagged ones included, are passed on with a null
		// process name, so fromUI is false; doProcessAssociation drops flagged ones, so a delete
		// request never reaches the rule flow even when its date check failed and nothing was
		// removed.
		doProcessAssociations(incomingAssociations, onFilePerson, null, sendingFacility);
	}

	public String getAssociationRuleParameters() {
		return associationRuleParameters;
	}

	public void setAssociationRuleParameters(String associationRuleParameters)
	{
		this.associationRuleParameters = associationRuleParameters;
	}
	
	private void doProcessAssociation(Association incomingAssociation, Person onFilePerson, String processName, VAFacility sendingFacility) throws ServiceException 
	{
		Validate.notNull(incomingAssociation, "An association must not be null");
		
		// Associations flagged for deletion are not run through the rule flow
		if ((incomingAssociation.getRepresentativeName() != null)
			&& (incomingAssociation.getRepresentativeName().getFamilyName() != null)
			&& (incomingAssociation.getRepresentativeName().getFamilyName().equals(DELETE_FLAG)))
		{
			return;
		}
		
		// Loaded only after the delete-flag check, so delete requests cost no person lookup; the
		// same pristine copy feeds both validation and the rule input.
		Person pristinePerson = getPristinePerson(onFilePerson);
		
		// fromUI is true only when processName is UI; the set path passes null, which UI.equals
		// handles without error.
		ValidationMessages messages =
			getRuleValidationService().validateAssociation(
				incomingAssociation, onFilePerson, pristinePerson, UI.equals(processName));
		
		// A non-empty result aborts before the rule flow runs; in the set path the loop stops
		// here, so associations later in the iteration are not reached.
		if ((messages != null) && (!messages.isEmpty()))
		{
			throw new ValidationServiceException(messages);
		}
		
		// After validation passes, the rule flow named by associationRuleParameters runs on an
		// AssociationInputData holding the incoming association, the on-file and pristine persons,
		// the fromUI flag and the sending facility; a missing parameter bean surfaces as
		// NoSuchBeanDefinitionException.
		if (logger.isDebugEnabled()) 
			logger.debug("AssociationRuleServiceImpl processAssociationRuleFlow : incoming" + incomingAssociation + " onfile: " + onFilePerson);		
		
		// Invoke the process()
		invokeRuleFlow(
			getRuleParameters(getAssociationRuleParameters()),
			new AssociationInputData(incomingAssociation, onFilePerson, pristinePerson, UI.equals(processName), sendingFacility));
	}
	
	private void doProcessAssociations(Set incomingAssociations, 
							Person onFilePerson, String processName, VAFacility sendingFacility) throws ServiceException
	{
		// The set must not be null here: its iterator is taken without a check, and associations
		// are handled in the set's iteration order.
		Iterator iter = incomingAssociations.iterator();
		while (iter.hasNext())
		{
			doProcessAssociation((Association)iter.next(), onFilePerson, processName, sendingFacility);
		}
	}
}
