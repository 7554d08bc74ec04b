/*
 * Wraps an incoming association for the rule flow: the person data goes to PersonInputData and the
 * association itself is kept for the association rules.
 */
package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;

/**
 * Input of the association rules: the incoming association, the person it came with (incoming),
 * the person on file (result) and its stored copy (pristine).
 */
public class AssociationInputData extends PersonInputData {

	private static final long serialVersionUID = -3001475329426440187L;

	private Association incomingAssociation = null;

	public AssociationInputData(Association incoming, Person onFile, Person pristine, boolean isUpdateFromGUI,
			VAFacility sendingFacility) {
		// An association without its own person falls back to the person on file as the incoming
		// person; incoming itself must not be null, since it is dereferenced here. The superclass
		// takes the facility before the GUI flag, the reverse of this constructor's order.
		super(incoming.getPerson() != null ? incoming.getPerson() : onFile, onFile, pristine, sendingFacility,
				isUpdateFromGUI);
		this.incomingAssociation = incoming;
	}

	public Association getIncomingAssociation() {
		return incomingAssociation;
	}
}
