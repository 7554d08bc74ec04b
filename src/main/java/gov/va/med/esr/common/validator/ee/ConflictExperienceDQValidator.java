/*
 * Checks a ConflictExperience by casting the input once per step and running two private checks in
 * a fixed order. The minimum-data step comes first and the date step second, so the first failure
 * stops validation.
 */
package gov.va.med.esr.common.validator.ee;

import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * Implementation of the <code>Validator</code> interface specifically for
 * the <code>ConflictExperience</code> class.
 * 
 *
 */
public class ConflictExperienceDQValidator extends AbstractDQValidator {
	private static final long serialVersionUID = -6867012769645448588L;

	
	/**
	 * Any input that is not a ConflictExperience fails with a ClassCastException at the first
	 * cast, before either check runs. A ValidatorException from the first step means the second
	 * step is skipped.
	 */
	protected void processValidate(Object input) throws ValidatorException {
		validateMinimumDataProvided((ConflictExperience)input);
		validateDates((ConflictExperience)input);
	}
	
	private void validateMinimumDataProvided(ConflictExperience input) throws ValidatorException {
	}
	
	private void validateDates(ConflictExperience input) throws ValidatorException {
	}	
}
