package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * Defines service methods for processing clinical determinations.
 */
public interface ClinicalDeterminationRuleService extends Serializable
{
    /**
     * Process the Clinical Determination. 
     *
     * @param incomingPerson - the incoming version of the person
     * @param existingPerson - the existing version of the person
     * @param origin - the facility at which this info originated
     * @param clinicalDetermination - the Clinical Determination to process
     * 
     * @return person updated with the Clinical Determination processed, otherwise return the same person entity
     * 
     * @throws ServiceException if an error occurs
     */
    public Person processClinicalDetermination(Person incomingPerson, Person existingPerson, 
        VAFacility origin, String clinicalDetermination) throws ServiceException;

}
