/*
 * Builds one letter record as a single string of lines, each "* code=value^". format checks the
 * legal name and the transmission's address, writes the eight A elements, then calls the
 * subclass's H hook and the H20 hook in that order. This means the H elements always follow the A
 * block and H20 comes last. Subclasses add their lines through append, which keeps every line the
 * same shape.
 */
package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a letter as one record of data elements "* Xnn=value^" a line: the A elements (form,
 * case, name and mailing address) shared by every letter, then the H elements of the letter type.
 */
public abstract class AbstractLetterFormatter implements IFormatter {

	/**
	 * The transmission of the input values must be a GeneralTransmission.
	 */
	public List format(Person person, GenerateValues inputValues) throws InsufficientDataException {
		// A transmission of any other type ends here in a ClassCastException, before the name and
		// address checks.
		GeneralTransmission transmission = (GeneralTransmission) inputValues.getTransmission();
		Name name = person.getLegalName();
		Address address = transmission.getVeteranAddress();
		// Only a missing name or address stops the letter; every other missing value just becomes
		// an empty element.
		if (name == null || address == null) {
			throw new InsufficientDataException("A letter needs the veteran's legal name and mailing address");
		}
		StringBuffer dataElements = new StringBuffer();
		append(dataElements, "A01", inputValues.getOrigTemplate().getCommsTemplateFormNumber());
		append(dataElements, "A02", transmission.getCaseNumber());
		append(dataElements, "A03", name.getFamilyName());
		append(dataElements, "A04", name.getGivenName());
		append(dataElements, "A05", address.getLine1());
		append(dataElements, "A06", address.getCity());
		append(dataElements, "A07", address.getState());
		append(dataElements, "A08", address.getZipCode());
		buildDataElementsH(dataElements, transmission, inputValues);
		buildDataElementsH20(dataElements, transmission, inputValues, person);
		List records = new ArrayList();
		// The list always holds exactly one record.
		records.add(dataElements.toString());
		return records;
	}

	protected void append(StringBuffer dataElements, String element, String value) {
		// A null value still writes its line with nothing after the equals sign, e.g. a missing
		// city gives "* A06=^" and a newline.
		dataElements.append("* ").append(element).append("=").append(value == null ? "" : value).append("^\n");
	}

	/**
	 * Build data elements H, which are specific to the letter type.
	 */
	protected abstract void buildDataElementsH(final StringBuffer dataElements, final GeneralTransmission transmission, final GenerateValues inputValues);

	/**
	 * Build data element H20: the veteran's official SSN.
	 */
	protected void buildDataElementsH20(final StringBuffer dataElements, final GeneralTransmission transmission, final GenerateValues inputValues, Person person) {
		SSN ssn = person.getOfficialSsn();
		append(dataElements, "H20", ssn == null ? null : ssn.getSsnText());
	}
}
