/*
 * Validates an Income by requiring that its amount is present. The only rejection is a
 * ValidatorException when the amount is null.
 */
package gov.va.med.esr.common.validator.financials;

import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * Implementation of the <code>Validator</code> interface specifically for
 * the <code>Income</code> class.
 * 
 *
 */
public class IncomeDQValidator extends AbstractDQValidator {
	private static final long serialVersionUID = -4223013607710065694L;

	
	/**
	 * Default constructor.
	 */
	public IncomeDQValidator()  {
	}

	
	protected void processValidate(Object input) throws ValidatorException  {
		validateMinimumDataProvided((Income)input);
	}
	
	/**
	 * Only null is rejected. A zero or negative amount passes this check, because the code
	 * compares against null alone. A non-Income input fails earlier with a ClassCastException at
	 * the cast.
	 */
	private void validateMinimumDataProvided(Income input) throws ValidatorException  {
		if (input.getAmount() == null)  {
			throw new ValidatorException("Amount is required");
		}
	}
}
