/*
 * Checks how phones and addresses are formatted as text. Phone numbers are normalized to an
 * area-code form with an upper-case extension. SimpleAddress renders upper-case, XML-escaped lines
 * laid out by country, and follows rules for comparison, emptiness and equality.
 */
package gov.va.med.esr.common.model.party;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.esr.common.model.lookup.PhoneType;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class PartyFormattingTest {

	@Test
	public void phoneNumbersAreFormatted() {
		assertEquals("(202)555-1234X12", Phone.getFormattedPhone("(202) 555-1234 x12"));
		// A seven-digit number with no area code stays as given.
		assertEquals("555-1234", Phone.getFormattedPhone("555-1234"));
		// not the pattern (capital X): cut by position
		assertEquals("(202)555-1234X12", Phone.getFormattedPhone("2025551234X12"));
		// With fewer digits than a full number, the first three still go in parentheses and the
		// rest follows them.
		assertEquals("(123)45", Phone.getFormattedPhone("12345"));
		// Null yields an empty string, not null.
		assertEquals("", Phone.getFormattedPhone(null));

		Phone home = new Phone(), fax = new Phone();
		home.setType(new PhoneType());
		home.getType().setCode(PhoneType.CODE_HOME.getCode());
		// The set also holds a phone with no type at all, and the lookup must tolerate it.
		assertSame(home, Phone.getPhoneOfType(new HashSet(Arrays.asList(new Phone[] { fax, home })), "HOME"));
	}

	@Test
	public void addressesAreFormattedByCountry() {
		SimpleAddress address = new SimpleAddress();
		address.setLine1("100 main st");
		address.setLine2("a&b");
		address.setCity("Springfield");
		address.setState("il");
		address.setZipCode("62701");
		address.setZipPlus4("1234");
		address.setProvince("ontario");
		// In the US layout the province is ignored, zip and plus-four are joined by a hyphen, and
		// the ampersand is escaped.
		assertEquals("100 MAIN ST\nA&amp;B\nSPRINGFIELD, IL 62701-1234", address.getFormattedAddress());

		address.setCountry("CAN");
		address.setPostalCode("k1a 0b1");
		Country canada = new Country();
		canada.setShortName("CANADA");
		address.setCountryObject(canada);
		// For a non-US country, the province takes the place of the state, the upper-cased postal
		// code follows it, and the country's short name forms the last line.
		assertEquals("100 MAIN ST\nA&amp;B\nSPRINGFIELD, ONTARIO K1A 0B1\nCANADA", address.getFormattedAddress());
		assertFalse(address.isUSAddress());
		// Both a blank country code and USA count as US.
		assertTrue(Country.isUSAddress(" ") && Country.isUSAddress("USA"));

		SimpleAddress other = new SimpleAddress();
		other.setCity("SPRINGFIELD");
		// An address with only a city must sort before the full address.
		assertTrue(other.compareTo(address) < 0);
		assertTrue(!other.isEmpty() && new SimpleAddress().isEmpty());
		// equality ignores the type
		SimpleAddress permanent = new SimpleAddress();
		permanent.setType(new AddressType());
		permanent.getType().setCode(AddressType.CODE_PERMANENT_ADDRESS.getCode());
		permanent.setCity("springfield");
		// A difference in letter case in the city still leaves the two objects equal.
		assertTrue(permanent.isPermanent() && permanent.equals(other));
	}
}
