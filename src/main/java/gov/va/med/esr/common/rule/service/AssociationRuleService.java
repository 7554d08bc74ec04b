package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Set;

/**
 * Defines service methods for processing person-to-person association information.
 */
public interface AssociationRuleService extends Serializable 
{
    /**
     * Manages an association between two persons. This includes managing the inverse association
     * if it exists.
     * 
     * @param incomingAssociation the incoming association
     * @param otherPerson the other person in the association
     * @return the other person with the updated (inverse) association
     * @throws ServiceException if an error occurs
     */
    public Person manageAssociation(Association incomingAssociation, Person otherPerson)
        throws ServiceException;

    /**
     * Processes a set of associations associated with the subject, given the facility at which
     * the information originated.
     * 
     * @param incomingAssociations the set of incoming associations
     * @param subject the subject of the association set
     * @param origin the facility from which the changes originated
     * @throws ServiceException if an error occurs
     */
    public void processAssociations(Set incomingAssociations, Person subject, VAFacility origin)
        throws ServiceException;
}
