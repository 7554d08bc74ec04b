/*
 * Checks that a PrivateInsurance policy holds at most one phone per type slot and one address, and
 * links each back to the policy. It also checks that a phone whose type does not fit its slot is
 * refused, that the policy counts as a site record only for a report site other than CODE_HEC's
 * station, and that policies are ordered by company name and then group name.
 */
package gov.va.med.esr.common.model.insurance;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;

import org.junit.Test;

public class InsurancePolicyTest {

	private static Phone phone(PhoneType.Code code) {
		Phone phone = new Phone();
		phone.setType(new PhoneType());
		phone.getType().setCode(code.getCode());
		return phone;
	}

	private static PrivateInsurance policy(String company, String group) {
		PrivateInsurance policy = new PrivateInsurance();
		policy.setCompanyName(company);
		policy.setGroupName(group);
		return policy;
	}

	@Test
	public void phonesAndAddressKeepOnePerSlot() {
		PrivateInsurance policy = new PrivateInsurance();
		Phone oldBusiness = phone(PhoneType.CODE_BUSINESS), business = phone(PhoneType.CODE_BUSINESS), fax = phone(PhoneType.CODE_FAX);
		policy.setBusinessPhone(oldBusiness);
		policy.setFax(fax);
		// A second business phone replaces the first and leaves the fax slot untouched.
		policy.setBusinessPhone(business);
		assertSame(business, policy.getBusinessPhone());
		assertSame(policy, business.getInsurancePolicy());
		assertSame(fax, policy.getFax());
		policy.setFax(null);
		assertNull(policy.getFax());
		try {
			// A fax-typed phone in the business slot throws, and the current business phone must
			// survive the failed call.
			policy.setBusinessPhone(phone(PhoneType.CODE_FAX));
			fail();
		} catch (IllegalArgumentException expected) {
			assertSame(business, policy.getBusinessPhone());
		}

		Address first = new Address(), second = new Address();
		policy.setAddress(first);
		policy.setAddress(second);
		assertSame(second, policy.getAddress());
		assertSame(policy, second.getInsurancePolicy());
	}

	@Test
	public void siteRecordsAndOrder() {
		PrivateInsurance policy = policy("ACME", "B");
		assertFalse(policy.isSiteRecord());
		policy.setReportSite(new VAFacility());
		// A report site whose station number is the one named by CODE_HEC is not a site record;
		// any other station number is.
		policy.getReportSite().setStationNumber(VAFacility.CODE_HEC.getName());
		assertFalse(policy.isSiteRecord());
		policy.getReportSite().setStationNumber("500");
		assertTrue(policy.isSiteRecord());

		assertTrue(policy("ACME", "A").compareTo(policy) < 0);
		// A null company name sorts before any named company.
		assertTrue(policy(null, "Z").compareTo(policy) < 0);
		// Equal company and group names compare as 0.
		assertEquals(0, policy("ACME", "B").compareTo(policy));
	}
}
