package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.lookup.FilipinoVeteranProof;
import gov.va.med.esr.common.model.lookup.ServicePeriod;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Builder implementation to build an <code>MilitaryService</code> model entity.
 */
public class MilitaryServiceBuilder extends EntityBuilder
{

  private static final long serialVersionUID = 1331488433797205274L;

  /**
   * These delegates are called here without null checks, so each must be set before build meets
   * data of its kind.
   */
  private Builder conflictExperienceBuilder;
  private Builder serviceEpisodeBuilder;
  private Builder servicePeriodBuilder;
  private Builder filipinoVeteranProofBuilder;

  public Builder getConflictExperienceBuilder()
  {
    return conflictExperienceBuilder;
  }

  public void setConflictExperienceBuilder(Builder conflictExperienceBuilder)
  {
    this.conflictExperienceBuilder = conflictExperienceBuilder;
  }

  public Builder getServiceEpisodeBuilder()
  {
    return serviceEpisodeBuilder;
  }

  public void setServiceEpisodeBuilder(Builder serviceEpisodeBuilder)
  {
    this.serviceEpisodeBuilder = serviceEpisodeBuilder;
  }

  public Builder getServicePeriodBuilder()
  {
    return servicePeriodBuilder;
  }

  public void setServicePeriodBuilder(Builder servicePeriodBuilder)
  {
    this.servicePeriodBuilder = servicePeriodBuilder;
  }

  public Builder getFilipinoVeteranProofBuilder()
  {
    return filipinoVeteranProofBuilder;
  }

  public void setFilipinoVeteranProofBuilder(Builder filipinoVeteranProofBuilder)
  {
    this.filipinoVeteranProofBuilder = filipinoVeteranProofBuilder;
  }

  /**
   * Builds a MilitaryService
   * @param metaData the MilitaryServiceMetaData to use to build the MilitaryService
   * @return MilitaryService object or null if an existing entity[whose changes are
   * now removed] should be still be deleted
   * @throws BuilderException to indicate a problem building the MilitaryService
   */
  public MilitaryService build(MilitaryServiceMetaData metaData)
    throws BuilderException
  {
    MilitaryService input = metaData.getEntity();

    // An existing MilitaryService is updated in place; otherwise a new one is created.
    MilitaryService output = input == null
                             ? new MilitaryService()
                             : input;

    transfer(output, metaData);

    // shouldKeep always answers true, so this never returns null.
    return(this.shouldKeep(output))
           ? output
           : null;
  }

  /**
   * Builds a ConflictExperience
   * @param input the ConflictExperience to transfer values to
   * @param metaData the meta data to use to build the input
   * @return ConflictExperience or null if there is no meta data
   * @throws BuilderException to indicate a problem building
   */
  private ConflictExperience buildConflictExperience(ConflictExperience input,
                                     ConflictExperienceMetaData metaData)
    throws BuilderException
  {
    if(metaData == null)
    {
      return null;
    }
    
    // The given entity goes into the meta data so the delegate builder fills it; the callers here
    // pass null, so each experience is new.
    metaData.setEntity(input);
    return (ConflictExperience)conflictExperienceBuilder.build(metaData);
  }

  /**
   * Builds the conflict experiences corresponding to the meta data and sets
   * them into the specified value
   * @param input the value to transfer values to
   * @param militaryServiceSiteRecordMetaData the meta data to use to build the
   * input
   * @throws BuilderException to indicate a problem building
   */
  private void buildConflictExperiences(
    MilitaryServiceSiteRecord input,
    MilitaryServiceSiteRecordMetaData militaryServiceSiteRecordMetaData)
    throws BuilderException
  {
    ConflictExperienceMetaData[] metaData =
      militaryServiceSiteRecordMetaData.getConflictExperiences();

    // Conflict experiences are rebuilt from scratch: all existing ones are removed below and only
    // newly built ones are added.
    Set toAdd = new HashSet();

    // A null array counts as empty, which leaves the site record with no conflict experiences.
    for(int index = 0; index < (metaData == null ? 0 : metaData.length); index++)
    {
      processConflictExperience(toAdd, metaData[index]);
    }

    // Removal comes after all building, so a BuilderException above leaves the existing
    // experiences untouched.
    input.removeAllConflictExperiences();

    for(Iterator i = toAdd.iterator(); i.hasNext();)
    {
      input.addConflictExperience((ConflictExperience)i.next());
    }    
  }

  /**
   * Builds a MilitaryServiceEpisode
   * @param input the MilitaryServiceEpisode to transfer values to
   * @param metaData the MilitaryServiceEpisodeMetaData to use to build the input
   * @return MilitaryServiceEpisode or null if there is no meta data
   * @throws BuilderException to indicate a problem building the
   * MilitaryServiceEpisode
   */
  private MilitaryServiceEpisode buildServiceEpisode(MilitaryServiceEpisode input,
                                  MilitaryServiceEpisodeMetaData metaData)
    throws BuilderException
  {
    if(metaData == null)
    {
      return null;
    }
    
    metaData.setEntity(input);
    return (MilitaryServiceEpisode)serviceEpisodeBuilder.build(metaData);
  }

  /**
   * Builds the military service episodes corresponding to the meta data and sets
   * them into the specified value
   * @param input the value to transfer values to
   * @param militaryServiceSiteRecordMetaData the meta data to use to build the
   * input
   * @throws BuilderException to indicate a problem building
   */
  private void buildMilitaryServiceEpisodes(
    MilitaryServiceSiteRecord input,
    MilitaryServiceSiteRecordMetaData militaryServiceSiteRecordMetaData)
    throws BuilderException
  {
    MilitaryServiceEpisodeMetaData[] metaData =
      militaryServiceSiteRecordMetaData.getMilitaryServiceEpisodes();

    Set toAdd = new HashSet();
    // A copy is taken before any removal, so the loop below does not iterate the collection it
    // shrinks.
    Set toRemove = new HashSet(input.getMilitaryServiceEpisodes());

    for(int index = 0; index < (metaData == null ? 0 : metaData.length); index++)
    {
      processServiceEpisode(toAdd, metaData[index]);
    }

    // Every existing episode is removed whatever the meta data holds; a null or empty array
    // therefore leaves none.
    for(Iterator i = toRemove.iterator(); i.hasNext();)
    {
      input.removeMilitaryServiceEpisode((MilitaryServiceEpisode)i.next());
    }

    for(Iterator i = toAdd.iterator(); i.hasNext();)
    {
      input.addMilitaryServiceEpisode((MilitaryServiceEpisode)i.next());
    }
  }

  /**
   * Builds a ServicePeriod
   * @param input the current ServicePeriod
   * @param code code to use to build the ServicePeriod
   * @return ServicePeriod entity
   * @throws BuilderException
   * */
  private ServicePeriod buildServicePeriod(ServicePeriod input, String code)
    throws BuilderException
  {
    // A delete code clears the period; any other code is resolved through servicePeriodBuilder.
    return super.shouldDelete(code)
          ? null
          : (ServicePeriod)super.build(servicePeriodBuilder, input, code);
  }
  
  /**
   * Determine whether to keep the specified object
   * @param obj the built object
   * @return boolean indicates whether to keep object
   */
  private boolean shouldKeep(MilitaryService obj)
  {
    return true;
  }

  /**
   * Builds a conflict experience from the meta data and adds it to the set
   * if its indicator allows
   * @param toAdd the set of conflict experiences to add
   * @param metaData the meta data to build from
   * @throws BuilderException to indicate a problem building
   */
  private void processConflictExperience(Set toAdd, ConflictExperienceMetaData metaData)
    throws BuilderException
  {
    // Built with no existing entity, so no prior experience is ever reused.
    ConflictExperience value = buildConflictExperience(null, metaData);
    
    if(value != null)
    {
      // The value is non-null here, so the current value passed in is TRUE; the metadata indicator
      // decides whether the experience is added.
      Boolean shouldAdd = super.build(new Boolean(value != null),
                                      metaData.getIndicator());
  
      if(Boolean.TRUE.equals(shouldAdd))
      {
        toAdd.add(value);
      }
    }
  }

  private void processServiceEpisode(Set toAdd,
                                     MilitaryServiceEpisodeMetaData metaData)
    throws BuilderException
  {
    // Built with no existing entity, so every episode is a new object.
    MilitaryServiceEpisode value = buildServiceEpisode(null, metaData);
    
    if(value != null)
    {
      toAdd.add(value);
    }
  }

  /**
   * Transfer data from the specified metaData to the specified input
   * @param input the object to populate
   * @param metaData the data from which to populate
   * @throws BuilderException
   */
  private void transfer(MilitaryService input, MilitaryServiceMetaData metaData)
    throws BuilderException
  {
    // Scalar fields come first; the site record step then replaces all existing site records.
    input.setCombatVeteranEligibilityEndDate(super.build(input.getCombatVeteranEligibilityEndDate(),
                                             metaData.getCombatVeteranEligibilityEndDate()));
    input.setDisabilityRetirementIndicator(super.build(input.getDisabilityRetirementIndicator(),
                                         metaData.getDisabilityRetirementStatus()));
    input.setDischargeDueToDisability(super.build(input.getDischargeDueToDisability(),
                                     metaData.getDischargeDueToDisability()));

    buildMilitaryServiceSiteRecords(input, metaData.getMilitaryServiceSiteRecord());
  }

  /**
   * Replaces all site records with at most one built from the meta data; null meta data removes
   * them all.
   */
  private void buildMilitaryServiceSiteRecords(MilitaryService input, MilitaryServiceSiteRecordMetaData militaryServiceSiteRecordMetaData)
    throws BuilderException
  {
    // There should only be one.  
    // It is built and replaces any existing site records of the MilitaryService

    Set toAdd = new HashSet();
    
    // Built before removal, so a BuilderException leaves the existing site records in place.
    processMilitaryServiceSiteRecord(toAdd, militaryServiceSiteRecordMetaData);
      
    input.removeAllMilitaryServiceSiteRecords();
    
    for(Iterator i = toAdd.iterator(); i.hasNext();)
    {
      input.addMilitaryServiceSiteRecord((MilitaryServiceSiteRecord)i.next());
    }    
  }

  private void processMilitaryServiceSiteRecord(Set toAdd, MilitaryServiceSiteRecordMetaData metaData)
    throws BuilderException
  {
    // The null input means no existing site record is reused.
    MilitaryServiceSiteRecord value = buildMilitaryServiceSiteRecord(null, metaData);    
    
    if(value != null)
    {
      toAdd.add(value);
    }
  }

  /**
   * Builds a MilitaryServiceSiteRecord with its conflict experiences and
   * service episodes.  
   * @param input the siteRecord value to transfer values to
   * @param metaData the meta data to use to build the input
   * @return the built site record or null if there is no meta data
   * @throws BuilderException to indicate a problem building
   */
  private MilitaryServiceSiteRecord buildMilitaryServiceSiteRecord(MilitaryServiceSiteRecord input, MilitaryServiceSiteRecordMetaData metaData)
    throws BuilderException
  {
    if(metaData == null)
    {
      return null;
    }
    
    // The only caller passes null, so a new site record is always created here.
    if(input == null)
    {
      input = new MilitaryServiceSiteRecord(); 
    }  
    
    metaData.setEntity(input);

    // Build the site record values
    
    input.setSite(build(input.getSite(),metaData.getSite()));
    input.setServicePeriod(buildServicePeriod(input.getServicePeriod(), metaData.getServicePeriod()));
    input.setFilipinoVeteranProof(buildFilipinoVeteranProof(input.getFilipinoVeteranProof(), metaData.getFilipinoVeteranProof()));

    // Build the experiences

    buildConflictExperiences(input, metaData);
    // Both child collections are rebuilt after the site values, and each replaces the record's
    // existing set.
    buildMilitaryServiceEpisodes(input, metaData);

    return input;
  }
  
  /**
   * Builds a filipino veteran proof
   * @param input the current FilipinoVeteranProof
   * @param code code to use to build the FilipinoVeteranProof
   * @return FilipinoVeteranProof entity
   * @throws BuilderException
   * */
  private FilipinoVeteranProof buildFilipinoVeteranProof(
                                                      FilipinoVeteranProof input,
                                                      String code)
    throws BuilderException
  {
    // A delete code clears the proof; any other code is resolved through
    // filipinoVeteranProofBuilder.
    return super.shouldDelete(code)
           ? null
           : (FilipinoVeteranProof)super.build(filipinoVeteranProofBuilder,
             input,
             code);
  }
  
}
