/*
 * Declares the financial helper operations: the pseudo SSN clock, income test adjudication, SSN
 * processing, the active spouse and dependent checks for VistA transmission, threshold
 * calculation, means test eligibility checks and edit or add permission checks. Most methods take
 * a Person and often an income year. Only some declare checked exceptions, so the boolean checks
 * and getters that don't can't signal a failure with ServiceException.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.GMTThreshold;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeThreshold;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Relation;
import gov.va.med.fw.service.ServiceException;

/**
 * 
 * FinancialsHelperService:
 * 
 */
public interface FinancialsHelperService
{
  public void updatePseudoSsnClock( Person person, FinancialStatement oldState ) throws ServiceException;

	public void adjudicateIncomeTest(IncomeTest incomeTest, MeansTestStatus overrideStatus) throws ServiceException;

	/**
	 * This overload declares the two lookup exceptions instead of ServiceException, so callers
	 * must catch them separately from the FinancialStatement overload.
	 */
	public void processSsn(Relation relation) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public void processSsn(FinancialStatement financialState) throws ServiceException;

	public boolean isActiveRelation(Relation relation, Integer year);

	public boolean isActiveSpouseForVistaTransmission(SpouseFinancials spouse);

	public SpouseFinancials getActiveSpouseFinancialsForVistaTransmission(Person person, Integer year);

	public boolean isActiveDependentForVistaTransmission(DependentFinancials depFin);

	public IncomeTest getCurrentIncomeTest(Person person);

  /**
   * The dependent count is a primitive int here, so it can't be null.
   */
  public GMTThreshold calculateGMTThresholds(Integer year, String zipCode, int dependentCount) throws ServiceException;

 	/**
 	 * An Integer argument binds to this overload without unboxing; an int binds to the int
 	 * overload below.
 	 */
 	public IncomeThreshold calculateIncomeThresholds(Integer year, Integer dependentCount) throws ServiceException;

  public IncomeThreshold calculateIncomeThresholds(Integer year, int dependentCount) throws ServiceException;

  public boolean isSubjectToMeansTest(Person person) throws ServiceException;

  /**
   * This is the batch counterpart of isSubjectToMeansTest and takes the same Person.
   */
  public boolean isSubjectToMeansTestForBatchProcess(Person person) throws ServiceException;

  	public boolean isPhramacyCoPayApplicable( Person person );
	public boolean isMeansTestPermitted(Person person);
	public boolean isHardShipGranted(Person person);
	/**
	 * This overload adds an income year; the single-argument form above takes no year.
	 */
	public boolean isHardShipGranted(Person person, Integer year);
	
	public boolean isAllowedtoEditTest(Person person, Integer year) throws ServiceException;
	public boolean isAllowedtoEditNetWorth(Person person, Integer year) throws ServiceException;

	public boolean isAllowedtoAddTest(Person person, Integer year) throws ServiceException;
	public boolean isAllowedtoAddPharmacyCopayTest(Person person, Integer year) throws ServiceException;
	public boolean isAllowedtoAddMeansTest(Person person, Integer year) throws ServiceException;
	
	/**
	 * The spouse's Employment comes first and the other Employment second, so don't swap them.
	 */
	public void updateSpouseEmployment( Employment spouseEmployment, Employment employment );
}
