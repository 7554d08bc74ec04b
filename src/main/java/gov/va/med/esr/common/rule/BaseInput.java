/*
 * Gives every rule input the three versions of the person (incoming, result and pristine), plus
 * whether the change came through the GUI and from which facility.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleParameter;

/**
 * Base of the rule inputs: the persons a rule flow works on and where the change came from.
 */
public interface BaseInput extends RuleParameter {

	public Person getIncomingPerson();

	public Person getResultPerson();

	public Person getPristinePerson();

	public boolean isUpdateFromGUI();

	public VAFacility getSendingFacility();
}
