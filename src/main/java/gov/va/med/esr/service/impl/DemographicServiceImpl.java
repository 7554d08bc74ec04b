/*
 * Works on the person on file. processDeathRecordFromIdm merges an incoming death record into the
 * stored person through the merge rules, runs the common post events and saves.
 * getUndeliverableMailUpdatedLetterAddress picks an address that changed after a logged mailing.
 * The merge rule service is this class's own field; every other collaborator comes from
 * AbstractRuleAwareServiceImpl.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.fw.service.ServiceException;

/**
 * Demographic updates of a person on file: death records from the identity index and the
 * current letter address of an undelivered letter.
 */
public class DemographicServiceImpl extends AbstractRuleAwareServiceImpl implements DemographicService {

	private MergeRuleService mergeRuleService;

	/**
	 * The incoming death record is copied onto the one on file, then the person is saved.
	 */
	public Person processDeathRecordFromIdm(Person incoming) throws ServiceException {
		// Fails with ServiceException when no person is on file for the incoming key.
		Person onFile = getPersonOnFile(incoming.getPersonEntityKey());
		if (incoming.getDeathRecord() != null) {
			// An empty record is created first so the merge always has a target on file.
			if (onFile.getDeathRecord() == null)
				onFile.setDeathRecord(new DeathRecord());
			mergeRuleService.mergeDeathRecord(incoming.getDeathRecord(), onFile.getDeathRecord());
		}
		// The post events run and the person is saved even when the incoming person carries no
		// death record.
		getEventRuleService().handleCommonPostEvents(onFile, false);
		return getPersonService().save(onFile);
	}

	/**
	 * The person's temporary correspondence address, else the permanent one, when it changed
	 * after the letter was mailed.
	 */
	public Address getUndeliverableMailUpdatedLetterAddress(CommsLogEntry logEntry) throws ServiceException {
		if (logEntry == null || logEntry.getPersonIdEntityKey() == null)
			return null;
		Person person = getPersonService().getPerson(logEntry.getPersonIdEntityKey());
		if (person == null)
			return null;
		Address address = person.getTemporaryCorrespondenceAddress() != null ? person.getTemporaryCorrespondenceAddress()
				: person.getPermanentAddress();
		// Returns null unless both dates exist and the change is strictly after the mailing. For
		// example, an address changed the day after mailing is returned, while one changed at the
		// same moment or earlier gives null.
		if (address == null || address.getChangeDate() == null || logEntry.getMailingDate() == null
				|| !address.getChangeDate().after(logEntry.getMailingDate()))
			return null;
		return address;
	}

	public MergeRuleService getMergeRuleService() {
		return mergeRuleService;
	}

	public void setMergeRuleService(MergeRuleService mergeRuleService) {
		this.mergeRuleService = mergeRuleService;
	}
}
