package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.Serializable;
import java.util.List;

/**
 * Defines provide rule and business logic in handling the communication related information changes.
 */
public interface CommunicationRuleService extends Serializable 
{
	
	/**
	 * 
	 * Handles undeliverable mail. Will deliver via electronic means or flag the address, handbook
	 * etc.
	 * 
	 * @param mail the list of mail passed in as a list to support dumping of mail from entire batch to minimize 
	 * the number of rule invocations required for this processing.
	 * @throws ServiceException if an error occurs
	 */
    public void handleUndeliverableMail(List mail) 
        throws ServiceException;

    /**
     * Process the given handbook mailing for undeliverable results.
     * @param handBookMailQueue with mailing info.
     * @throws ServiceException if an error occurs.
     */
    public void handleUndeliverableHandbook(HandBookMailQueue handBookMailQueue)
        throws ServiceException;

    /**
     * Processes the request to send a letter. Creates a mail queue associated with the given
     * person entity, letter template and criteria and delegates to the mail queue service.
     * 
     * @param person the person for this batch of letters. Can be null if the letter is returned only
     * 				 like AAC_LOTUS_BY_STATUS.
     * @param letterType the letter type requested
     * @param letterDeliveryCategory - the mailing category for the letter, e.g. MROI.
     * @param mailType the mailing type requested
     * @param removeHBLetters  true/false, controls if handbook is to be included
     * @param ccPersons any persons to receive a copy of letter
     * @param receivedFrom the user making the request
     * @return the validation message depending upon the success/failure of the request
     */
    public ValidationMessages processLetterSendRequest(Person person, ComLetterTemplateType 
    		letterType, String letterDeliveryCategory, LetterTriggerEvent.MailType mailType, Boolean removeHBLetters, 
    		List ccPersons, String receivedFrom)
        throws ServiceException;

    /**
     * 
     * Determines the type of change, and dispatches to the appropriate add/modify
     * method.
     * 
     * @param newCommsLogEntry the comms log that needs to be dealt with
     * @param existingCommsLogEntry the existing comms log entry
     * @throws ServiceException if an error occurs
     */
    public void manageCommunicationsLog(CommsLogEntry newCommsLogEntry, CommsLogEntry existingCommsLogEntry) throws ServiceException;

    /**
     * processes the automatic letter trigger. Method will check status on the person, possibly record 
     * information on the clock and then add any automatic letter as defined in the comms acceptance 
     * criteria table.  This method is only used in the case where a letter is not triggered by a change
     * in the financial situation of the person.  
     * 
     * @param person reflects the person information containing clock information
     * @param clockType indicates which clock is being tripped to trigger the letters
     * @param letterParameter in some cases the letter parameter may have additional comms format var.,
     * therefore must be passed in here.
     * @throws ServiceException if an error occurs
     */
    public void triggerAutomaticLetters (Person person, Clock.Type clockType, String letterParameter) 
        throws ServiceException;

    /**
     * processes the automatic letter trigger where a financial change has occurred. Method will check 
     * status on the person and then add any automatic letter as defined in the comms acceptance 
     * criteria table.
     * 
     * The financial change is determined based upon the oldFinancialInfo.  Any null means new
     * financial info is coming in. a 0.0 year means the financial info is being removed.
     * 
     * @param person instance being processed
     * @param oldFinancialInfo previous year financial info
     *
     * @throws ServiceException if an error occurs
     */
    public void triggerAutomaticLetters(Person person, IVMFinancialInfo oldFinancialInfo) 
        throws ServiceException;

    /**
     * Manually triggers letters for the given criteria. The letter may be immediate or queued
     * for later bulk processing.
     *
     * @param person the person for which to trigger letters
     * @param letterParameter in some cases the letter parameter may have additional comms format var.,
     * therefore must be passed in here.
     * @param immediate if true, the letters are to be generated immediately in real time. Otherwise
     * they are generated in the async (batch) environment after being queued for processing.
     * @param clockType the clock criteria defining which letters to queue
     * 
     * @throws ServiceException if an error occurs
     */
    public void triggerAutomaticLetters(Person person, Integer letterParameter, boolean immediate, 
    			Clock.Type clockType) throws ServiceException;
    
    /**
     * Process the given list of mailing responses. This is the method that
     * broadcasts mailings responses for all mailings. 
     *   
     * @param mailingResponses a list of MailingResponse data objects used for input.
     * 
     * @throws ServiceException if an error occurs
     */
    public void handleMailingResponses(List mailingResponses) 
        throws ServiceException;
    
    /**
     * Process the given comms log entry for this person.
     *  
     * @param comsLogEntry a comsLog
     *
     * @throws ServiceException if an error occurs
     */
    public void handleMailingResponses(CommsLogEntry comsLogEntry)
    	throws ServiceException;



    /**
     * Process the given handbook mail queue entry.
     *  
     * @param handBookMailQueue entry.
     *
     * @throws ServiceException if an error occurs.
     */
	public void handleHandbookMailingResponse(HandBookMailQueue handBookMailQueue) throws ServiceException;
    
}
