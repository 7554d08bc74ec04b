package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.fw.service.ServiceException;

/**
 * 
 * GenerateQRYZ11MessagingService  (GenerateQRYZ11MessagingService)
 * 
 */
public interface GenerateQRYZ11MessagingService extends MessagingService
{
  /**
   * Takes a person key and an element id code as a String. The pending-traits method below takes a
   * loaded Person instead.
   */
  public void generateMessage( PersonEntityKey personEntityKey, String elementIdCode ) throws ServiceException;

  /**
   * Request zoperation with "NUC" element when a pending traits clock has gone off for the given vet. 
   * 
   * @param person
   * @throws ServiceException
   */
  public void generateMessageForPendingTraitsClock(Person person)  throws ServiceException;
    
}
