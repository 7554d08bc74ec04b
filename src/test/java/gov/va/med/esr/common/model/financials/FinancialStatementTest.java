/*
 * Checks that spouse and dependent financials added to a FinancialStatement take on the
 * statement's person and income year once those are set, can be found by entity key, and are fully
 * detached when removed. It also checks that the recent spouse financials are the active one, or
 * else the one that ended latest.
 */
package gov.va.med.esr.common.model.financials;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Spouse;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

public class FinancialStatementTest {

	private static SpouseFinancials spouseFinancials(Date endDate) {
		Spouse spouse = new Spouse();
		spouse.setEndDate(endDate);
		return new SpouseFinancials(spouse);
	}

	@Test
	public void relationFinancialsFollowTheirStatement() {
		FinancialStatement statement = new FinancialStatement();
		SpouseFinancials current = spouseFinancials(null);
		DependentFinancials child = new DependentFinancials();
		child.setReportedOn(new Dependent());
		// The relations are added before the statement has a person or a year; setting those
		// afterwards must still reach them.
		statement.addSpouseFinancials(current);
		statement.addDependentFinancials(child);

		Person person = new Person();
		statement.setPerson(person);
		statement.setIncomeYear(new Integer(2020));
		assertSame(statement, current.getFinancialStatement());
		assertSame(person, current.getReportedOn().getPerson());
		assertSame(person, child.getReportedOn().getPerson());
		assertEquals(new Integer(2020), child.getIncomeYear());

		child.setIdentifier(BigDecimal.ONE);
		// Lookup by entity key needs an identifier, so one is set just before.
		assertSame(child, statement.getDependentFinancialsByEntityKey(child.getEntityKey()));
		statement.removeDependentFinancials(child);
		assertTrue(statement.getDependentFinancials().isEmpty());
		// Removal clears both the relation's link to the statement and its person.
		assertNull(child.getFinancialStatement());
		assertNull(child.getPerson());
	}

	@Test
	public void recentSpouseFinancialsPreferActiveThenLatestEnded() {
		FinancialStatement statement = new FinancialStatement(new Person(), new Integer(2021));
		// A null end date marks a spouse as active; the other two ended 1000 ms and 2000 ms after
		// the epoch.
		SpouseFinancials active = spouseFinancials(null), older = spouseFinancials(new Date(1000)), newer = spouseFinancials(new Date(2000));
		statement.addSpouseFinancials(older);
		statement.addSpouseFinancials(active);
		statement.addSpouseFinancials(newer);
		// The active one wins even though it was added between the ended ones, so the choice does
		// not rest on the order they were added.
		assertSame(active, statement.getRecentSpouseFinancials());

		statement.removeActiveSpouseFinancials();
		assertNull(active.getPerson());
		assertNull(active.getReportedOn().getPerson());
		assertNull(statement.getActiveSpouseFinancials());
		// Once the active one is removed, the later end date decides: 2000 ms beats 1000 ms.
		assertSame(newer, statement.getRecentSpouseFinancials());
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullSpouseFinancialsAreRefused() {
		// Adding null is refused with IllegalArgumentException.
		new FinancialStatement().addSpouseFinancials(null);
	}
}
