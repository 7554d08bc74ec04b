/*
 * Saves a person carrying one of each record type that IVM sync reads, reloads it, and checks the
 * tagged field lists that getIVMRawData returns. Child objects are put straight into Person's
 * private internal collections through reflection. The save is flushed and the session cleared so
 * that the read goes back to the database. The first element of each record is its tag, and the
 * record order is checked for an income year with a test and for one without.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.model.financials.Expense;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** The tagged IVM records of a person saved with a legal name, a permanent address, an income test and a financial statement, and read back. */
public class IVMDataSynchronizationProducerTest extends AppTestCase {

	/**
	 * Calls the private getInternal<name> accessor and returns the live collection, so an add made
	 * to the result changes the person.
	 */
	private Object internal(Person person, String name) throws Exception {
		Method m = Person.class.getDeclaredMethod("getInternal" + name);
		m.setAccessible(true);
		return m.invoke(person);
	}

	/**
	 * Joins element 0 of each record with spaces, for example "VET ADD ... END".
	 */
	private String tags(List records) {
		StringBuffer tags = new StringBuffer();
		for (Iterator i = records.iterator(); i.hasNext();)
			tags.append(((List) i.next()).get(0)).append(' ');
		return tags.toString().trim();
	}

	public void testRecordsOfASeededPerson() throws Exception {
		LookupService lookups = (LookupService) applicationContext.getBean("lookupService");
		PersonService persons = (PersonService) applicationContext.getBean("personService");
		Person person = new Person();
		Name name = new Name();
		name.setType((NameType) lookups.getByCode(NameType.class, "L"));
		name.setFamilyName("DOE");
		((Set) internal(person, "Names")).add(name);
		Address address = new Address();
		address.setType((AddressType) lookups.getByCode(AddressType.class, "P"));
		address.setLine1("1 MAIN ST");
		// The address is linked back to the person in addition to being placed in the internal
		// set.
		address.setPerson(person);
		((Set) internal(person, "Addresses")).add(address);
		IncomeTest test = new IncomeTest();
		test.setIncomeYear(new Integer(2023));
		test.setNetWorth(new BigDecimal("1200"));
		test.setMeansTestStatus((MeansTestStatus) lookups.getByCode(MeansTestStatus.class, "NO_LONGER_REQUIRED"));
		((Map) internal(person, "IncomeTests")).put(test.getIncomeYear(), test);
		FinancialStatement statement = new FinancialStatement(person, test.getIncomeYear());
		statement.setIncome((IncomeType) lookups.getByCode(IncomeType.class, "TOTAL_EMPLOYMENT"), new Income());
		statement.setExpense((ExpenseType) lookups.getByCode(ExpenseType.class, "ADJUSTED_MEDICAL"), new Expense());
		((Map) internal(person, "FinancialStatements")).put(statement.getIncomeYear(), statement);
		persons.save(person);
		Session session = SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false);
		// Flush writes the pending rows and clear empties the session, so getPerson loads a fresh
		// copy and not the cached objects.
		session.flush();
		session.clear();
		person = persons.getPerson(person.getPersonEntityKey());

		IVMDataSynchronizationProducer producer = (IVMDataSynchronizationProducer) applicationContext.getBean("ivmDataSynchronizationProducer");
		List records = producer.getIVMRawData(person, new Integer(2023), new HashSet());
		// With a 2023 test and statement, the records INT, IST, INC and EXP appear between INS and
		// END.
		assertEquals("VET ADD CME PAT AWD ELI INS INT IST FIN INC EXP END", tags(records));
		assertEquals("DOE", ((List) records.get(0)).get(3));
		assertEquals("1 MAIN ST", ((List) records.get(1)).get(1));
		assertEquals("20230101", ((List) records.get(1)).get(11));
		// Index 7 is the INT record, whose field 8 carries the net worth 1200; index 8 is IST,
		// carrying the means test status code.
		assertEquals("1200", ((List) records.get(7)).get(8));
		assertEquals("NO_LONGER_REQUIRED", ((List) records.get(8)).get(3));
		assertEquals("2023", ((List) records.get(9)).get(1));

		records = producer.getIVMRawData(person, new Integer(2020), new HashSet());
		// 2020 has no income test, so only FIN is left for the year, and that FIN record holds
		// just three elements.
		assertEquals("VET ADD CME PAT AWD ELI INS FIN END", tags(records));
		assertEquals(3, ((List) records.get(7)).size());
	}
}
