/*
 * Fails validation with a ValidatorException when the name has no family name; any other name
 * passes.
 */
package gov.va.med.esr.common.validator.person;

import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * A name needs a family name.
 */
public class NameDQValidator extends AbstractDQValidator {
	private static final long serialVersionUID = 6316530810546286410L;

	protected void processValidate(Object input) throws ValidatorException {
		// Only a null family name fails, and its content is not checked. input must be a non-null
		// Name.
		if (((Name) input).getFamilyName() == null) {
			throw new ValidatorException("Family Name is required");
		}
	}
}
