/*
 * Turns raw identifiers, mostly numeric strings, into typed entity keys for the common domain
 * classes. Nearly every create method parses its string with new BigDecimal and passes the number,
 * together with the target entity class, to EntityKeyFactory.createEntityKey, so a key carries
 * both its value and the type it identifies. Person ids and VPIDs are the exceptions and get their
 * own key implementations. createRegistryEntityKey chooses one of three registry builders by
 * comparing RegistryType codes. The convert methods rebuild internal keys from the external
 * service's key type, either one key or a whole set.
 */
package gov.va.med.esr.common.model;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.hbp.HealthBenefitPlanName;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.PersonUnmergeInfo;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.model.report.SimpleCompletedReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Entity key builders for common entities.
 */
public class CommonEntityKeyFactory
{
	/**
	 * Every member is static, so the private constructor stops callers from creating instances of
	 * a class that holds no state.
	 */
	private CommonEntityKeyFactory ()
	{
	}
	
	/**
	 * Create a PersonIdEntityKey instance.
	 */
	public static PersonIdEntityKey createPersonIdEntityKey(final String id)
	{
		// The string is parsed before it is wrapped, so "1234" becomes the BigDecimal 1234. A null
		// string throws NullPointerException and text that is not a decimal number, such as "12a",
		// throws NumberFormatException before any key exists.
		return new PersonIdEntityKeyImpl(new BigDecimal(id));
	}
	
	public static PersonIdEntityKey createPersonIdEntityKey(final Serializable id)
	{
		// Unlike the String overload, the value is passed through without parsing.
		// WorkflowCase.getPersonEntityKey reaches this overload by passing a BigDecimal, which is
		// Serializable but not a String.
		return new PersonIdEntityKeyImpl(id);
	}

	/**
	 * Create a VPIDEntityKey instance.
	 */
	public static VPIDEntityKey createVPIDEntityKey(final String VPID)
	{
		return new VPIDEntityKeyImpl(VPID);
	}

	/**
	 * Create a VPIDEntityKey instance from another.
	 */
	public static VPIDEntityKey createVPIDEntityKey(final gov.va.med.esr.service.external.person.VPIDEntityKey VPID)
	{
		// Only the VPID string of the external key is carried over, so the result is built exactly
		// as the String overload would build it.
		return new VPIDEntityKeyImpl(VPID.getVPID());
	}

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createCommsLogEntryEntityKey(final String id)
	{
		// Same pattern as the builders below: parse the numeric id, then tag it with the entity
		// class so the key names both the value and the type it belongs to.
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), CommsLogEntry.class);
	}
	
	public static EntityKey createHandBookMailStatusTypeEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), HandBookMailStatusType.class);
	}

	public static EntityKey createHandBookMailQueueEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), HandBookMailQueue.class);
	}

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createAssociationEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), Association.class);
	}
	
	public static EntityKey createSpouseEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), Spouse.class);
	}

	public static EntityKey createSpouseFinancialsEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), SpouseFinancials.class);
	}

	public static EntityKey createDependentFinancialsEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), DependentFinancials.class);
	}

	public static EntityKey createSSNEntityKey(final String id)
	{
		// The id parsed here is the SSN entity's numeric identifier, not the social security
		// number text; dashes or other non-numeric characters would fail in BigDecimal.
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), SSN.class);
	}
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createDependentEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), Dependent.class);
	}

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createAddressEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), Address.class);
	}
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createPersonMergeInfoEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), PersonMergeInfo.class);
	}
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createPersonUnmergeInfoEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), PersonUnmergeInfo.class);
	}	
	
	/**
	 * Convert a Set of external EntityKey objects to the internal form.
	 */
	public static Set convertExternalEntityKeys (final Set externalKeys, final Class clazz)
	{
		// A null or empty input gives null rather than an empty set, so callers must check for
		// null before iterating.
		if (externalKeys == null || externalKeys.size() == 0)
		{
			return null;
		}
		
		// Each element is cast to the external EntityKey type, so a set holding any other type
		// throws ClassCastException partway through. Every converted key gets the same clazz, and
		// keys that convert to equal values collapse into one entry of the HashSet.
		final Set convertedKeys = new HashSet();
		Iterator itr = externalKeys != null ? externalKeys.iterator() : null;
		while (itr != null && itr.hasNext())
		{
			convertedKeys.add(convertExternalEntityKey((gov.va.med.esr.service.external.person.EntityKey)itr.next(), clazz));
		}
		
		return convertedKeys;
	}
	
	/**
	 * Convert an external EntityKey to the internal form.
	 */
	public static EntityKey convertExternalEntityKey (final gov.va.med.esr.service.external.person.EntityKey id, final Class clazz)
	{
		// The external key's value goes through new BigDecimal, so it must hold a decimal number;
		// the caller's clazz, not the external key, decides the entity type.
		return EntityKeyFactory.createEntityKey(new BigDecimal(id.getKey()), clazz);
	}

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createPhoneEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), Phone.class);
	}
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createEmailEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), Email.class);
	}

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createMilitaryServiceEpisodeEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), MilitaryServiceEpisode.class);
	}
	
	public static EntityKey createConflictExperienceEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), ConflictExperience.class);
	}
		
	public static EntityKey createEGTSettingEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), EGTSetting.class);
	}
				
	public static EntityKey createRegistryEntityKey(final String id, final RegistryType type)
	{
		// A missing registry type yields null rather than a key, and so does any id passed with
		// it.
		if (type == null)
		{
			return null;
		}
		
		// Codes are compared as values rather than by object identity, so a RegistryType loaded
		// separately still matches. For example, a type whose code equals CODE_PH_REGISTRY's sends
		// the id to createPurpleHeartEntityKey and returns a PurpleHeart key.
		if (RegistryType.CODE_PH_REGISTRY.getCode().equals(type.getCode()))
		{
			return createPurpleHeartEntityKey(id);
		}
		else if (RegistryType.CODE_POW_REGISTRY.getCode().equals(type.getCode()))
		{
			return createPrisonerOfWarEntityKey(id);
		}
		else if (RegistryType.CODE_SHAD_REGISTRY.getCode().equals(type.getCode()))
		{
			return createSHADEntityKey(id);
		}
		
		// Any registry type other than the three handled above also yields null.
		return null;
	}
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createPurpleHeartEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), PurpleHeart.class);
	}
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createPrisonerOfWarEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), PrisonerOfWar.class);
	}
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createSHADEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), SHAD.class);
	}
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createCompletedReportEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), CompletedReport.class);
	}	
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createSimpleCompletedReportEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), SimpleCompletedReport.class);
	}	

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createReportSetupEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), ReportSetup.class);
	}
		
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createUserPrincipalEntityKey(final String id)
	{
		// The key is tagged with the user principal implementation class ESRUserPrincipalImpl
		// rather than an interface.
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), ESRUserPrincipalImpl.class);
	}

	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createPreferredFacilityEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), PreferredFacility.class);
	}		
	
	/**
	 * Create an EntityKey instance from an identifier.
	 */
	public static EntityKey createHealthBenefitPlanNameEntityKey(final String id)
	{
		return EntityKeyFactory.createEntityKey(new BigDecimal(id), HealthBenefitPlanName.class);
	}	
}
