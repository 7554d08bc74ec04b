/*
 * Declares the operations that update, check and read a person's financial data, each keyed by
 * income year where a year applies. The update methods return a Person, and the can* methods
 * report whether financials may be added or updated. Threshold lookups, history queries and IVM
 * income test conversion are declared here too. Every method declares ServiceException.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.GMTThreshold;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeThreshold;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.impl.FinancialsChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 
 * FinancialsService:
 * 
 */
public interface FinancialsService extends Serializable
{
  /**
   * Each update returns a Person, so keep the returned reference; the signature doesn't promise
   * that the Person argument is changed in place.
   */
  public Person updateSpouseFinancials(Integer year, SpouseFinancials updatedSpouseFinancials, Person person) throws ServiceException;
  public Person activateSpouse(Integer year, SpouseFinancials updatedSpouseFinancials, Person person) throws ServiceException;
  public Person updateDependentFinancials(Integer year, DependentFinancials depFin, Person person) throws ServiceException;
  public Person updateFinancialAssessment(Integer year, Person person) throws ServiceException;
  public Person updateDependents(Integer year, Person person) throws ServiceException;
  public Person assessFinancialImpact(Integer year, Person person) throws ServiceException;

  public Person updateInProcess(Integer year, Person person) throws ServiceException;
  /**
   * This overload adds a terminate flag; the two-argument form above takes no flag.
   */
  public Person updateInProcess(Integer year, Person person, boolean terminate) throws ServiceException;
  
  public boolean canFinancialsBeAdded(Integer year, Person person) throws ServiceException;
  public boolean canFinancialsBeUpdated(Integer year, Person person) throws ServiceException;
  public boolean canNetWorthBeUpdated(Integer year, Person person) throws ServiceException;

  /**
   * This lookup takes a state string; FinancialsHelperService.calculateGMTThresholds takes a zip
   * code instead.
   */
  public GMTThreshold getGMTThreshold(Integer year, String state) throws ServiceException;  
  public GMTThreshold getGMTThreshold(Integer year, String state, int dependents) throws ServiceException;

 	/**
 	 * This overload omits the dependent count; the next one takes it as a primitive int.
 	 */
 	public IncomeThreshold getIncomeThreshold(Integer year) throws ServiceException;
  public IncomeThreshold getIncomeThreshold(Integer year, int dependents) throws ServiceException;

  public Person getHistoricalFeeBasisInfo(EntityKey pk) throws ServiceException;
  
  /**
   * Change times are per income year; getFinancialAssessmentHistoryByChangeTime then takes a
   * FinancialsChangeEvent rather than a raw time.
   */
  public Set getFinancialAssessmentHistoryChangeTimes(EntityKey personEntityKey, Integer incomeYear) throws ServiceException;
  public HistoricalInfo getFinancialAssessmentHistoryByChangeTime( FinancialsChangeEvent event ) throws ServiceException;

  /**
   * This follows the same two-step pattern for dependent history: first the change times for a
   * year, then a lookup by FinancialsChangeEvent.
   */
  public Set getDependentHistoryChangeTimes(EntityKey personEntityKey, Integer incomeYear) throws ServiceException;
  public HistoricalInfo getDependentHistoryByChangeTime(FinancialsChangeEvent event) throws ServiceException;  

  public Person updatePersonSignature(Person person) throws ServiceException;
  public Person processPersonSignature(Person person) throws ServiceException;
  
  public Person updatePendingAdjudicationStatus(Integer incomeYear, Person person, MeansTestStatus adjudicationStatus) throws ServiceException;
  public Person processFutureDatedTestFlag(PersonEntityKey personKey, Integer incomeYear) throws ServiceException;
  
  /**
   * The IVMFinancialInfo argument carries the VistA financial data to compare against the person's
   * income test.
   */
  public Person convertOrReverseESRIncomeTest(Person person, IVMFinancialInfo vistaFinance) throws ServiceException;
  public IncomeTest findConversionBaseTest(IncomeTest newIncomeTest) throws ServiceException;
  /**
   * This method takes a Serializable person key, not the EntityKey used elsewhere in this
   * interface.
   */
  public List getIncomeTestStatusesForIVMReversal(Serializable personPk) throws ServiceException;
  
  /**
   * It returns void, so a failed validation can surface only as a ServiceException.
   */
  public void validateFinancialsUpdate(Integer year, Person person) throws ServiceException;

}
