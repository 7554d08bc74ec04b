/*
 * Answers financial questions about a person from their income tests and financial statements, and
 * makes small edits to them. getCurrentIncomeTest picks the test that most checks rely on: the one
 * for the newest income year that is neither a future test nor marked non-primary. The relations
 * on a statement are gathered from its spouse financials and then its dependent financials, and
 * they feed both the pseudo SSN count and pseudo SSN creation. Apart from the inherited logger and
 * lookup service, the class holds no state.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.GMTThreshold;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.financials.IncomeThreshold;
import gov.va.med.esr.common.model.financials.RelationFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Relation;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.FinancialsHelperService;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Financial helpers over a person's income tests and financial statements: the current test,
 * active relations, hardships, pseudo SSNs of relations and what a user may add or edit.
 */
public class FinancialsHelperServiceImpl extends AbstractRuleAwareServiceImpl implements FinancialsHelperService {

	/**
	 * A relation reported with no SSN in the new statement that had none before is logged: the
	 * program keeps no pseudo SSN clock of its own.
	 */
	public void updatePseudoSsnClock(Person person, FinancialStatement oldState) throws ServiceException {
		// Both counts are for the same income year, the old statement's year looked up on the
		// person; a null old statement, or no current statement for that year, logs nothing.
		FinancialStatement current = oldState == null ? null : person.getFinancialStatement(oldState.getIncomeYear());
		// Only a rise counts: one relation without an official SSN before and two now is logged,
		// while an equal or smaller count is not.
		if (current != null && pseudoCount(current) > pseudoCount(oldState))
			logger.info("Pseudo SSN clock started for person " + person.getIdentifier());
	}

	private int pseudoCount(FinancialStatement statement) {
		int count = 0;
		// Null entries, meaning a spouse or dependent with no reported-on relation, are skipped.
		for (Iterator i = relations(statement).iterator(); i.hasNext();) {
			Relation relation = (Relation) i.next();
			if (relation != null && relation.getOfficialSsn() == null)
				count++;
		}
		return count;
	}

	private List relations(FinancialStatement statement) {
		// Spouses come first, then dependents, and entries can be null.
		List relations = new ArrayList();
		for (Iterator i = statement.getSpouseFinancials().iterator(); i.hasNext();)
			relations.add(((SpouseFinancials) i.next()).getReportedOn());
		for (Iterator i = statement.getDependentFinancials().iterator(); i.hasNext();)
			relations.add(((DependentFinancials) i.next()).getReportedOn());
		return relations;
	}

	/**
	 * The override, when given, becomes the test's status; the test is no longer waiting for
	 * adjudication.
	 */
	public void adjudicateIncomeTest(IncomeTest incomeTest, MeansTestStatus overrideStatus) throws ServiceException {
		if (incomeTest == null)
			throw new ServiceException("No income test to adjudicate");
		if (overrideStatus != null)
			incomeTest.setMeansTestStatus(overrideStatus);
		// Cleared in every case, even when no override is given.
		incomeTest.setSendForAdjudication(Boolean.FALSE);
	}

	/**
	 * A relation with neither a real nor a pseudo SSN gets a pseudo SSN: the initials of given,
	 * middle and family name, the birth date as MMddyy, then "P".
	 */
	public void processSsn(Relation relation) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Nothing is added when either SSN already exists, so a relation that already has one is
		// left alone.
		if (relation == null || relation.getOfficialSsn() != null || relation.getPseudoSsn() != null)
			return;
		StringBuffer text = new StringBuffer();
		// With no name the initials are left out entirely instead of written as '0'; only a
		// missing single name part gives '0', so no middle name yields a letter, '0', a letter.
		if (relation.getName() != null)
			text.append(initial(relation.getName().getGivenName())).append(initial(relation.getName().getMiddleName()))
					.append(initial(relation.getName().getFamilyName()));
		String dob = relation.getDob() == null ? null : relation.getDob().toStandardFormat();
		// Characters 4 to 7 of the standard text are taken, then characters 2 to 3. A missing or
		// shorter birth date gives six zeros, so a relation with no name and no birth date gets
		// 000000P.
		text.append(dob != null && dob.length() >= 8 ? dob.substring(4, 8) + dob.substring(2, 4) : "000000").append('P');
		SSN ssn = new SSN();
		ssn.setSsnText(text.toString());
		// The type is resolved through the lookup service; an unknown type or code propagates as
		// the declared exceptions.
		ssn.setType((SSNType) getLookupService().getByCode(SSNType.class, SSNType.CODE_PSEUDO));
		relation.addSsn(ssn);
	}

	private char initial(String name) {
		// A null or empty name gives '0'; any other first character is upper-cased.
		return name == null || name.length() == 0 ? '0' : Character.toUpperCase(name.charAt(0));
	}

	public void processSsn(FinancialStatement financialState) throws ServiceException {
		// A null statement is ignored; each relation is handled as in processSsn(Relation).
		if (financialState != null)
			for (Iterator i = relations(financialState).iterator(); i.hasNext();)
				processSsn((Relation) i.next());
	}

	/**
	 * Active in the year: begun by its end, not ended before its start.
	 */
	public boolean isActiveRelation(Relation relation, Integer year) {
		if (relation == null || year == null)
			return false;
		Calendar start = Calendar.getInstance();
		// clear() zeroes the time fields, so the window runs from midnight of January 1 of the
		// year to midnight of January 1 of the next year.
		start.clear();
		start.set(year.intValue(), Calendar.JANUARY, 1);
		Date begin = start.getTime();
		start.add(Calendar.YEAR, 1);
		// A start on the next January 1 is outside the window, an end exactly on January 1 of the
		// year is inside it, and a null date leaves that side open.
		return (relation.getStartDate() == null || relation.getStartDate().before(start.getTime()))
				&& (relation.getEndDate() == null || !relation.getEndDate().before(begin));
	}

	public boolean isActiveSpouseForVistaTransmission(SpouseFinancials spouse) {
		return spouse != null && spouse.isActive();
	}

	public SpouseFinancials getActiveSpouseFinancialsForVistaTransmission(Person person, Integer year) {
		FinancialStatement statement = person.getFinancialStatement(year);
		// No statement for the year gives null.
		return statement == null ? null : statement.getActiveSpouseFinancials();
	}

	public boolean isActiveDependentForVistaTransmission(DependentFinancials depFin) {
		return depFin != null && ((RelationFinancials) depFin).isActive();
	}

	/**
	 * The primary test of the latest income year that is not a future test.
	 */
	public IncomeTest getCurrentIncomeTest(Person person) {
		// Years are sorted ascending and scanned from the end, so the newest qualifying year wins;
		// if the newest test is a future test, the year before it is tried.
		List years = new ArrayList(person.getIncomeTests().keySet());
		Collections.sort(years);
		for (int i = years.size() - 1; i >= 0; i--) {
			IncomeTest test = person.getIncomeTest((Integer) years.get(i));
			// A null future flag counts as not future and a null primary flag counts as primary;
			// only an explicit false excludes a test.
			if (test != null && !Boolean.TRUE.equals(test.isFutureTest()) && !Boolean.FALSE.equals(test.isPrimaryIncomeTest()))
				return test;
		}
		return null;
	}

	/**
	 * The program holds no GMT threshold table.
	 */
	public GMTThreshold calculateGMTThresholds(Integer year, String zipCode, int dependentCount) throws ServiceException {
		throw new ServiceException("No GMT threshold is kept for " + year + " and zip code " + zipCode);
	}

	public IncomeThreshold calculateIncomeThresholds(Integer year, Integer dependentCount) throws ServiceException {
		// A null dependent count is treated as zero.
		return calculateIncomeThresholds(year, dependentCount == null ? 0 : dependentCount.intValue());
	}

	/**
	 * The program holds no income threshold table.
	 */
	public IncomeThreshold calculateIncomeThresholds(Integer year, int dependentCount) throws ServiceException {
		throw new ServiceException("No income threshold is kept for " + year);
	}

	/**
	 * Subject unless the current means test is no longer required or the person is
	 * catastrophically disabled.
	 */
	public boolean isSubjectToMeansTest(Person person) throws ServiceException {
		// No current test does not count as 'no longer required', so a permitted person without a
		// test is subject.
		return isMeansTestPermitted(person) && !hasStatus(getCurrentIncomeTest(person), MeansTestStatus.MT_STATUS_NO_LONGER_REQUIRED);
	}

	public boolean isSubjectToMeansTestForBatchProcess(Person person) throws ServiceException {
		return isSubjectToMeansTest(person);
	}

	private boolean hasStatus(IncomeTest test, MeansTestStatus.Code code) {
		return test != null && test.getStatus() != null && code.getCode().equals(test.getStatus().getCode());
	}

	private boolean isOfType(IncomeTest test, IncomeTestType.Code code) {
		return test != null && test.getType() != null && code.getCode().equals(test.getType().getCode());
	}

	/**
	 * Applicable unless the current test's pharmacy copay status is no longer applicable.
	 */
	public boolean isPhramacyCoPayApplicable(Person person) {
		IncomeTest test = getCurrentIncomeTest(person);
		IncomeTestStatus rx = test == null ? null : test.getPharmacyCoPayStatus();
		// No current test, or no pharmacy status on it, means the copay is applicable.
		return rx == null || rx.getStatus() == null
				|| !MeansTestStatus.MT_STATUS_NP_LONGER_APPLICABLE_RX_COPAY_ONLY.getCode().equals(rx.getStatus().getCode());
	}

	public boolean isMeansTestPermitted(Person person) {
		// No catastrophic disability record, or a flag that is null or false, permits the means
		// test.
		return person.getCatastrophicDisability() == null
				|| !Boolean.TRUE.equals(person.getCatastrophicDisability().isCatastrophicallyDisabled());
	}

	public boolean isHardShipGranted(Person person) {
		IncomeTest test = getCurrentIncomeTest(person);
		// Checks the test the person holds for the current test's income year.
		return test != null && isHardShipGranted(person, test.getIncomeYear());
	}

	public boolean isHardShipGranted(Person person, Integer year) {
		IncomeTest test = person.getIncomeTest(year);
		// The hardship must exist and be explicitly granted.
		return test != null && test.getHardship() != null && Boolean.TRUE.equals(test.getHardship().getHardshipGranted());
	}

	/**
	 * A test of the year that is not a future test may be edited.
	 */
	public boolean isAllowedtoEditTest(Person person, Integer year) throws ServiceException {
		IncomeTest test = person.getIncomeTest(year);
		return test != null && !Boolean.TRUE.equals(test.isFutureTest());
	}

	public boolean isAllowedtoEditNetWorth(Person person, Integer year) throws ServiceException {
		// Editing net worth also requires the test to be a means test.
		return isAllowedtoEditTest(person, year) && isOfType(person.getIncomeTest(year), IncomeTestType.CODE_MEANS_TEST);
	}

	public boolean isAllowedtoAddTest(Person person, Integer year) throws ServiceException {
		return person.getIncomeTest(year) == null;
	}

	public boolean isAllowedtoAddPharmacyCopayTest(Person person, Integer year) throws ServiceException {
		// True when the year has no test or its test is not a means test.
		return !isOfType(person.getIncomeTest(year), IncomeTestType.CODE_MEANS_TEST);
	}

	public boolean isAllowedtoAddMeansTest(Person person, Integer year) throws ServiceException {
		// A missing test also passes the copay check, so this comes down to: permitted, and the
		// year holds no means test.
		return isMeansTestPermitted(person) && (isAllowedtoAddTest(person, year) || isAllowedtoAddPharmacyCopayTest(person, year));
	}

	/**
	 * The spouse's employment takes the values of the given one.
	 */
	public void updateSpouseEmployment(Employment spouseEmployment, Employment employment) {
		// Either side being null makes this a no-op.
		if (spouseEmployment == null || employment == null)
			return;
		spouseEmployment.setEmploymentStatus(employment.getEmploymentStatus());
		spouseEmployment.setEmployerName(employment.getEmployerName());
		spouseEmployment.setEmployerPhone(employment.getEmployerPhone());
		spouseEmployment.setEmployerAddress(employment.getEmployerAddress());
		spouseEmployment.setOccupation(employment.getOccupation());
		spouseEmployment.setRetirementDate(employment.getRetirementDate());
	}
}
