/*
 * Checks that CommonEntityKeyFactory builds keys equal to the ones entities report for the same
 * identifier string. It also converts a set of external EntityKey objects into keys of a given
 * entity class, and chooses the registry entity class from a RegistryType code.
 */
package gov.va.med.esr.common.model;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.external.person.EntityKey;
import gov.va.med.esr.service.external.person.VPIDEntityKey;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CommonEntityKeyFactoryTest {

	@Test
	public void keysRoundTripToTheEntitiesTheyName() {
		Address address = new Address();
		address.setIdentifier(new BigDecimal("42"));
		assertEquals(address.getEntityKey(), CommonEntityKeyFactory.createAddressEntityKey("42"));
		Person person = new Person();
		person.setIdentifier(new BigDecimal("7"));
		assertEquals(person.getEntityKey(), CommonEntityKeyFactory.createPersonIdEntityKey("7"));
		assertEquals("1V^NI", CommonEntityKeyFactory.createVPIDEntityKey(new VPIDEntityKey("1V^NI")).getVPID());

		// Three external keys, two of them with the same value, must convert to exactly two keys,
		// so the result holds no duplicate per identifier.
		Set external = new HashSet(Arrays.asList(new EntityKey[] { new EntityKey("5"), new EntityKey("5"), new EntityKey("6") }));
		Set keys = CommonEntityKeyFactory.convertExternalEntityKeys(external, Address.class);
		assertEquals(2, keys.size());
		assertTrue(keys.contains(CommonEntityKeyFactory.createAddressEntityKey("6")));
		// An empty input set yields null rather than an empty set, so callers must check for null.
		assertNull(CommonEntityKeyFactory.convertExternalEntityKeys(new HashSet(), Address.class));
	}

	@Test
	public void registryKeyFollowsTheRegistryCode() {
		RegistryType pow = new RegistryType();
		pow.setCode(RegistryType.CODE_POW_REGISTRY.getCode());
		assertEquals(PrisonerOfWar.class, CommonEntityKeyFactory.createRegistryEntityKey("3", pow).getEntityClass());
		// With a code other than the prisoner-of-war registry code and an identifier that is not
		// numeric, the factory returns null instead of throwing.
		pow.setCode("OTHER");
		assertNull(CommonEntityKeyFactory.createRegistryEntityKey("not a number", pow));
		// A null registry type also yields null.
		assertNull(CommonEntityKeyFactory.createRegistryEntityKey("3", null));
	}
}
