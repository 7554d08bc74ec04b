/*
 * Turns a person and generation inputs into a list of formatted letter results.
 */
package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.person.Person;

import java.util.List;

public interface IFormatter {

	public List format(Person person, GenerateValues inputValues) throws InsufficientDataException;
}
