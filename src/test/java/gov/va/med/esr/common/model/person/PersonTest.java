/*
 * Checks Person's association list and clone, and the link between a ServiceConnectionAward and
 * its rated disabilities. Associations are matched by entity key, so a separate object with the
 * same identifier removes the stored one. A clone must share no associations or VPID state with
 * the original.
 */
package gov.va.med.esr.common.model.person;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.ee.RatedDisability;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

public class PersonTest {

	private static Association association(String id, Date deactivated) {
		Association association = new Association();
		association.setIdentifier(new BigDecimal(id));
		association.setDeactivationDate(deactivated);
		return association;
	}

	@Test
	public void associationsAreRemovedByKey() {
		Person person = new Person();
		Association active = association("1", null), ended = association("2", new Date());
		person.addAssociation(active);
		person.addAssociation(ended);
		// getAssociations leaves out the deactivated association, while getAllAssociations keeps
		// both.
		assertEquals(1, person.getAssociations().size());
		assertEquals(2, person.getAllAssociations().size());

		// a copy read elsewhere removes the original
		person.removeAssociation(association("1", null));
		// Removal also clears the removed association's person.
		assertNull(active.getPerson());
		assertEquals(1, person.getAllAssociations().size());
		// A key that matches nothing removes nothing and leaves the other association attached.
		person.removeAssociation(association("3", null));
		assertSame(person, ended.getPerson());
		try {
			// An association already owned by one person cannot be added to another; doing so
			// throws IllegalStateException.
			new Person().addAssociation(ended);
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void cloneSharesNoState() {
		Person person = new Person();
		person.setVPIDValue(VPIDEntityKeyImpl.getLongVPID("1012345678V123456"));
		person.addAssociation(association("1", null));
		Person copy = (Person) person.clone();
		copy.removeAssociation(association("1", null));
		// Changes to the copy must not reach the original's associations or its VPID.
		copy.setVPIDValue(null);
		assertEquals(1, person.getAllAssociations().size());
		assertEquals("1012345678V123456", person.getVPIDEntityKey().getShortVPID());
		// Converting the short VPID back to the long form gives the stored value, and converting a
		// value that is already long leaves it unchanged.
		assertEquals(person.getVPIDValue(), VPIDEntityKeyImpl.getLongVPID(person.getVPIDEntityKey().getShortVPID()));
		assertEquals(person.getVPIDValue(), VPIDEntityKeyImpl.getLongVPID(person.getVPIDValue()));
	}

	@Test
	public void ratedDisabilitiesPointToTheirAward() {
		ServiceConnectionAward award = new ServiceConnectionAward();
		RatedDisability disability = new RatedDisability();
		award.addRatedDisability(disability);
		assertSame(award, disability.getServiceConnectionAward());
		// Removing all disabilities also clears each one's link back to the award.
		award.removeAllRatedDisability();
		assertNull(disability.getServiceConnectionAward());
		assertTrue(award.getRatedDisabilities().isEmpty());
	}
}
