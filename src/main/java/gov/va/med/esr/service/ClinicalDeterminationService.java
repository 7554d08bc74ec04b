/*
 * Service contract with two sides: a cleanup step that changes and saves a person, and history
 * lookups. The lookups pair a set of change times for a person with a lookup of historical info by
 * a single change event.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

/**
 * Clinical (catastrophic disability) determinations and their history.
 */
public interface ClinicalDeterminationService {

	/**
	 * Adjusts the person's income tests to a catastrophic disability, re-determines enrollment
	 * and saves the person.
	 */
	public Person processCdForCleanup(PersonEntityKey key) throws ServiceException;

	/**
	 * Takes one change event, while the change-times methods take a person key.
	 */
	public HistoricalInfo getClinicalDeterminationHistoryByChangeTime(ChangeEvent event) throws ServiceException;

	public Set getClinicalDeterminationHistoryChangeTimes(EntityKey personID) throws ServiceException;

	/**
	 * The same pair of lookups as the clinical determination ones, kept separate for retired
	 * determinations.
	 */
	public HistoricalInfo getRetiredCDHistoryByChangeTime(ChangeEvent event) throws ServiceException;

	public Set getRetiredCDHistoryChangeTimes(EntityKey personID) throws ServiceException;
}
