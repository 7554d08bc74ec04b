/*
 * Reads and writes communication log entries through the injected CommsLogEntryDAO, rethrowing
 * each DAO failure it catches as ServiceException. Rule decisions go to the communication rule
 * service from the base class. Updates flow through updateCommunicationLog: the stored entry is
 * found or cloned, the rule service reconciles the incoming entry into it, it is persisted through
 * update, and a cancelled entry also has its letter request cancelled. Search results and barcode
 * lookups are wrapped as UndeliverableMailInfo, each paired with an updated letter address from
 * the demographic service.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsLogSearchQueryInfo;
import gov.va.med.esr.common.model.comms.UndeliverableMailInfo;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.CommsLogEntryDAO;
import gov.va.med.esr.service.CommsLetterRequestService;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.lang.Validate;

/**
 * @see gov.va.med.esr.service.CommsLogService
 */
public class CommsLogServiceImpl extends AbstractRuleAwareServiceImpl implements CommsLogService
{
	private static final long serialVersionUID = -4817235230296107829L;
	private CommsLogEntryDAO dao = null;
	private DemographicService demographicService = null;
	private CommsLetterRequestService letterRequestService = null;
	
     /**
      * Runs after property injection and fails startup if the DAO or the letter request service is
      * missing; updateCommunicationLog needs the latter when an entry ends up cancelled.
      */
     public void afterPropertiesSet() throws Exception
     {
         super.afterPropertiesSet();

         Validate.notNull(this.dao, "dao is required");
         Validate.notNull(this.letterRequestService, "letterRequestService is required");
     }
     
	/**
	 * The DAO is a constructor argument, so no instance exists without one; afterPropertiesSet
	 * checks it again after injection.
	 */
	public CommsLogServiceImpl(CommsLogEntryDAO dao)
	{
		super();
		Validate.notNull(dao, "CommsLogEntryDAO is required.");
		this.dao = dao;
	}
	
	/**
	 * 
	 * @see gov.va.med.esr.service.CommsLogService#getCommsLogEntry(gov.va.med.fw.model.EntityKey)
	 */
	public CommsLogEntry getCommsLogEntry(EntityKey key) throws ServiceException {
		try
		{
			// Returns whatever the DAO finds for the key, cast to CommsLogEntry with no further
			// check.
			return (CommsLogEntry) dao.getByKey(key) ;
		}
		catch( DAOException ex )
		{
			throw new ServiceException(
				"Error getting CommsLogEntry using key: " + key, ex ) ;
		}
	}
	
	/**
	 * 
	 * @see gov.va.med.esr.service.CommsLogService#updateCommunicationLog(gov.va.med.esr.common.model.comms.CommsLogEntry)
	 */
	@SneakyThrows
	public CommsLogEntry updateCommunicationLog(CommsLogEntry log) throws ServiceException {
		CommsLogEntry onFile = null;
		try { 
			// An entry without a key skips the lookup, so onFile stays null and the entry is
			// treated as new below.
			final EntityKey key = log.getEntityKey();
			if(key != null)
				onFile = (CommsLogEntry)dao.getByKey(key);
		} catch (DAOException e) {
			throw new ServiceException("Failed to find CommsLogEntry by entity key: " + log.getEntityKey().getKeyValueAsString(), e);
		}
		
		// When nothing is stored, a clone of the incoming entry becomes the target, so the rule
		// service still receives two distinct objects; @SneakyThrows lets a checked exception from
		// clone propagate without being declared.
		if (onFile == null)
			onFile = (CommsLogEntry) log.clone() ;

		// The rule service must reconcile log into onFile before onFile is saved, and the
		// cancellation check below reads onFile after that reconciliation.
		getCommunicationRuleService().manageCommunicationsLog(log, onFile);
		update(onFile);
		
		// Only onFile's flag is tested, so a cancellation set by the rule service also cancels the
		// letter request, after the entry has been saved.
		if (onFile.isCancelledByHec())
			letterRequestService.cancelLetterRequest(onFile);
		
		return onFile;
	}
	
	/**
	 * @see gov.va.med.esr.service.CommsLogService#findByBarcode(java.lang.String)
	 */
	public CommsLogEntry findByBarcode(String barcode) throws ServiceException {
		
		// Catches any Exception rather than only DAOException, so runtime failures from the DAO
		// also surface as ServiceException; update and insert do the same.
		try {
			return dao.findCommsLogEntryByBarcode(barcode);
		} catch (Exception ex) {
			throw new ServiceException("Failed to find CommsLogEntry for barcode: " + barcode, ex);
		}
	}

	/**
	 * @see gov.va.med.esr.service.CommsLogService#update(gov.va.med.esr.common.model.comms.CommsLogEntry)
	 */
	public void update(CommsLogEntry logEntry) throws ServiceException {
		
		try {
			dao.update(logEntry);
		} catch (Exception ex) {
			throw new ServiceException("Failed to update CommsLogEntry.", ex);
		}
	}
	
	/**
	 * @see gov.va.med.esr.service.CommsLogService#insert(gov.va.med.esr.common.model.comms.CommsLogEntry)
	 */
	public void insert(CommsLogEntry logEntry) throws ServiceException {
		
		try {
			dao.insert(logEntry);
		} catch (Exception ex) {
			throw new ServiceException("Failed to insert CommsLogEntry.", ex);
		}
	}

	/**
	 * @see gov.va.med.esr.service.CommsLogService#search(gov.va.med.fw.service.pagination.SearchQueryInfo)
	 */
	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException {

		// Only CommsLogSearchQueryInfo is passed to the DAO's find; any other SearchQueryInfo
		// subtype is rejected before querying.
		if (!(searchQueryInfo instanceof CommsLogSearchQueryInfo))
			throw new ServiceException("searchQueryInfo is an instance of '" +
					searchQueryInfo.getClass().getName() + "' and must be an instance of 'CommsLogSearchQueryInfo'.");
		
		final CommsLogSearchQueryInfo commsLogSearchQueryInfo = (CommsLogSearchQueryInfo) searchQueryInfo;
		List commsLogEntries = null;
		
		try {
			commsLogEntries = dao.find(commsLogSearchQueryInfo);
		} catch (DAOException ex) {
			throw new ServiceException("Failed to find CommsLogEntry objects based on the selected search criteria.", ex);
		}
		
		//we'll need to convert the comms log results into UndeliverableMail objects for a collection of those objects
		final ArrayList undeliverableMailEntries = new ArrayList();
		// A null DAO result yields an empty list, so callers get a list rather than null.
		if (commsLogEntries == null)
			return undeliverableMailEntries;
		
		// Each entry becomes one UndeliverableMailInfo in DAO order; e.g. three entries found give
		// three wrappers and three demographic service calls for updated addresses.
		for (Iterator iterator = commsLogEntries.iterator(); iterator.hasNext();)
		{
			final CommsLogEntry commsLogEntry = (CommsLogEntry)iterator.next();
			
			final UndeliverableMailInfo undeliverableMailInfo = new UndeliverableMailInfo();
			undeliverableMailInfo.setCommsLogEntry(commsLogEntry);
			undeliverableMailInfo.setUpdatedAddress(getDemographicService().getUndeliverableMailUpdatedLetterAddress(commsLogEntry));
			
			undeliverableMailEntries.add(undeliverableMailInfo);
		}
		
		return undeliverableMailEntries;
	}

	/**
	 * @see gov.va.med.esr.service.CommsLogService#processUndeliverableMail(java.util.List)
	 */
	public void processUndeliverableMail(List commsLogEntries) throws ServiceException {
		
		// Pure delegation; the rule service decides how each listed entry is handled, and the
		// other delegating methods below follow the same pattern.
		getCommunicationRuleService().handleUndeliverableMail(commsLogEntries);
	}

	/**
	 * @see gov.va.med.esr.service.CommsLogService#findLogEntriesByPersonId(java.lang.String)
	 */
	public List findLogEntriesByPersonId(String personId) throws ServiceException {
		
		try {
			return dao.findCommsLogListByPersonId(personId);
		} catch (Exception ex) {
			throw new ServiceException("Failed to find CommsLogEntries by Person Id: " + personId, ex);
		}
	}

	/**
	 * 
	 * @see gov.va.med.esr.service.CommsLogService#findUndeliverableMailByBarcode(java.lang.String)
	 */
	public UndeliverableMailInfo findUndeliverableMailByBarcode(String barcode) throws ServiceException {
		
		// Returns null both when no entry has the barcode and when the entry exists but
		// isMailedByAAC is false; a ServiceException from findByBarcode passes through unchanged.
		UndeliverableMailInfo mailInfo = null;
		final CommsLogEntry commsLogEntry = findByBarcode(barcode);
		if ((commsLogEntry != null) && (commsLogEntry.isMailedByAAC())) {
			mailInfo = new UndeliverableMailInfo();
			mailInfo.setCommsLogEntry(commsLogEntry);
			mailInfo.setUpdatedAddress(getDemographicService().getUndeliverableMailUpdatedLetterAddress(mailInfo.getCommsLogEntry()));
		}
		
		return mailInfo;
	}

	/** 
	 * @see gov.va.med.esr.service.CommsLogService#processAutomaticLetterRequests(gov.va.med.esr.common.model.person.Person, gov.va.med.esr.common.clock.Clock$Type, java.lang.String)
	 */
	public void processAutomaticLetterRequests(Person person, Clock.Type clockType, String subject) throws ServiceException {
		
		getCommunicationRuleService().triggerAutomaticLetters(person, clockType, subject);
	}

	/**
	 * 
	 * @see gov.va.med.esr.service.CommsLogService#handleMailingResponses(java.util.List)
	 */
	public void handleMailingResponses(List responses) throws ServiceException {
		
		getCommunicationRuleService().handleMailingResponses(responses);
	}
	
	/**
	 * 
	 * @see gov.va.med.esr.service.CommsLogService#handleMailingResponses(gov.va.med.esr.common.model.comms.CommsLogEntry)
	 */
	public void handleMailingResponses(CommsLogEntry log) throws ServiceException {
		
		getCommunicationRuleService().handleMailingResponses(log);
	}
	
	/**
	 * Injected by setter and read by search and findUndeliverableMailByBarcode to obtain updated
	 * letter addresses.
	 */
	public DemographicService getDemographicService() {
		return demographicService;
	}
	public void setDemographicService(DemographicService demographicService) {
		this.demographicService = demographicService;
	}

	public CommsLetterRequestService getLetterRequestService() {
		return letterRequestService;
	}
	public void setLetterRequestService(
			CommsLetterRequestService letterRequestService) {
		this.letterRequestService = letterRequestService;
	}
}
