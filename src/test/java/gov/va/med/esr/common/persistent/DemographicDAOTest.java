/*
 * Runs the demographic DAOs against the application context: addresses read back for a person and
 * by id, confidential address categories for a person, and email deletion by id. customSetUp saves
 * a new Person before each test so that every address, category and email has a stored owner, and
 * the address helper builds and saves one address with a given type code.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.ConfidentialAddressCategory;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.demographic.AddressDAO;
import gov.va.med.esr.common.persistent.demographic.ConfidentialAddressCategoryDAO;
import gov.va.med.esr.common.persistent.demographic.EmailDAO;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

/** Addresses of a person and by id, confidential address categories, email delete. */
public class DemographicDAOTest extends AppTestCase {

	/**
	 * A generic DAO used for saving objects and running ad hoc queries.
	 */
	private DAOOperations dao;
	private Person person;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (DAOOperations) applicationContext.getBean("dao");
		// This runs before every test, so each test gets its own person.
		person = new Person();
		dao.saveObject(person);
	}

	private Address address(String line1, String type) throws Exception {
		Address address = new Address();
		address.setLine1(line1);
		address.setCity("Springfield");
		// A year-only start date, checked later to come back with the same precision.
		address.setStartDate(new ImpreciseDate("2001"));
		// The address type must already exist, or get(0) throws.
		address.setType((AddressType) dao.find("from AddressType where code = ?", null, new Object[] { type }, 0, 0, 0).get(0));
		address.setPerson(person);
		dao.saveObject(address);
		return address;
	}

	public void testAddressesOfPersonAndById() throws Exception {
		Address permanent = address("1 Main St", "P");
		address("2 Side St", "C");
		AddressDAO addressDAO = (AddressDAO) applicationContext.getBean("addressDAO");
		List addresses = addressDAO.getPersonAddresses(person.getIdentifier());
		assertEquals(2, addresses.size());
		Address first = (Address) addresses.get(0);
		assertEquals("1 MAIN ST", first.getLine1());
		assertEquals("SPRINGFIELD", first.getCity());
		// The year-only precision survives storage.
		assertEquals(new ImpreciseDate("2001"), first.getStartDate());
		assertTrue(first.isPermanent());
		// The test relies on the returned list keeping the permanent address first.
		assertEquals("2 SIDE ST", ((Address) addresses.get(1)).getLine1());
		assertEquals("1 MAIN ST", addressDAO.getAddressById(permanent.getIdentifier()).getLine1());
		// A null person id yields null, not an empty list.
		assertNull(addressDAO.getPersonAddresses(null));
	}

	public void testConfidentialCategoriesOfPerson() throws Exception {
		ConfidentialAddressCategory category = new ConfidentialAddressCategory();
		category.setPerson(person);
		dao.saveObject(category);
		List categories = ((ConfidentialAddressCategoryDAO) applicationContext.getBean("confidentialAddressCategoryDAO"))
				.getConfAddCategoriesByPersonId(person.getIdentifier());
		assertEquals(1, categories.size());
		// The category must return the very same Person instance that was saved.
		assertSame(person, ((ConfidentialAddressCategory) categories.get(0)).getPerson());
	}

	public void testDeleteEmailById() throws Exception {
		Email email = new Email();
		email.setAddress("a@b.c");
		email.setPerson(person);
		dao.saveObject(email);
		// Only the identifier is set on the object passed in, so deletion goes by id alone.
		Email byKey = new Email();
		byKey.setIdentifier(email.getIdentifier());
		((EmailDAO) applicationContext.getBean("emailDAO")).deleteEmailById(byKey);
		// Flushing before the query makes the delete visible to it.
		dao.flush();
		// The query names the entity by its full class name and counts every email, so none may
		// remain.
		assertEquals(0, dao.find("from gov.va.med.esr.common.model.party.Email").size());
	}
}
