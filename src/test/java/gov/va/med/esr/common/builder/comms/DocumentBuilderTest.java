/*
 * Builds letter records for a person held entirely in memory and runs with no Spring context.
 * person fills the private name and address sets through reflection. build makes a template and
 * GenerateValues for income year 2005 and an id of 7, sets the print location and the S category,
 * and returns the first record, or null when the builder returns none. The tests cover an SSN
 * letter at 01, an IVM letter at 03 and 02, and the two failing cases.
 */
package gov.va.med.esr.common.builder.comms;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.ComLetterType;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Set;

import org.junit.Test;

/**
 * Letter records by print location.
 */
public class DocumentBuilderTest {

	/**
	 * Calls the private accessor named by internalSet and adds the value to the live set that it
	 * returns.
	 */
	private static void add(Person person, String internalSet, Object value) throws Exception {
		Method method = Person.class.getDeclaredMethod(internalSet);
		method.setAccessible(true);
		((Set) method.invoke(person)).add(value);
	}

	private static Person person(boolean withAddress) throws Exception {
		Person person = new Person();
		Name name = new Name();
		name.setType(new NameType());
		name.getType().setCode(NameType.LEGAL_NAME.getCode());
		name.setFamilyName("DOE");
		add(person, "getInternalNames", name);
		if (withAddress) {
			Address address = new Address();
			address.setType(new AddressType());
			address.getType().setCode(AddressType.CODE_PERMANENT_ADDRESS.getCode());
			address.setLine1("1 MAIN ST");
			add(person, "getInternalAddresses", address);
		}
		return person;
	}

	private static String build(Person person, String letterType, String form, String printLocation) throws Exception {
		CommsTemplate template = new CommsTemplate();
		template.setLetterType(new ComLetterType());
		template.getLetterType().setCode(letterType);
		template.setCommsTemplateFormNumber(form);
		// "2005" is printed as H01 in the IVM record, and "7" together with BigDecimal 7 in the
		// SSN transmission gives A02=7.
		GenerateValues values = new GenerateValues(person, template, "2005", "7");
		values.setPrintLocationCd(printLocation);
		values.setCategoryType("S");
		values.setTransmission(new SsnTransmission(person, new BigDecimal(7)));
		java.util.List records = new DocumentBuilder().build(person, values);
		return records == null ? null : (String) records.get(0);
	}

	@Test
	public void lettersByPrintLocation() throws Exception {
		Person person = person(true);
		String ssn = build(person, "SSN", "292", "01");
		// Record fields are "* <key>=<value>^" lines; A01 carries the form number 292, A03 the
		// family name, and A05 the address line.
		assertTrue(ssn, ssn.startsWith("* A01=292^\n* A02=7^\n* A03=DOE^\n* A04=^\n* A05=1 MAIN ST^\n"));
		assertTrue(ssn, ssn.endsWith("* H15=^\n* H16=^\n* H17=Spouse Pseudo^\n* H18=^\n* H19=P^\n"));
		assertTrue(build(person, "IVM", "600", "03").endsWith("* H01=2005^\n* H20=^\n"));
		// An IVM letter at print location 02 produces no records, so build returns null.
		assertNull(build(person, "IVM", "600", "02"));
	}

	@Test(expected = ServiceException.class)
	public void ivmLettersAreNotPrintedAtAac() throws Exception {
		// An IVM letter at print location 01 throws ServiceException.
		build(person(true), "IVM", "600", "01");
	}

	@Test(expected = InsufficientDataException.class)
	public void aLetterNeedsAnAddress() throws Exception {
		// A person with no address throws InsufficientDataException.
		build(person(false), "SSN", "290", "01");
	}
}
