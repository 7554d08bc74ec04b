/*
 * Fails validation with a ValidatorException when the record has no birth date; any other birth
 * record passes.
 */
package gov.va.med.esr.common.validator.person;

import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * A birth record needs a birth date.
 */
public class BirthRecordDQValidator extends AbstractDQValidator {
	private static final long serialVersionUID = -1962727606574325781L;

	protected void processValidate(Object input) throws ValidatorException {
		// input must be a BirthRecord; any other type causes a ClassCastException, and a null
		// input causes a NullPointerException.
		if (((BirthRecord) input).getBirthDate() == null) {
			throw new ValidatorException("Birth Date is required");
		}
	}
}
