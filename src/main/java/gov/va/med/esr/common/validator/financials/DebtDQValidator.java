/*
 * Validates a Debt by requiring that its amount is present. Any other field is accepted as is, and
 * the single failure is reported as a ValidatorException.
 */
package gov.va.med.esr.common.validator.financials;

import gov.va.med.esr.common.model.financials.Debt;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * Implementation of the <code>Validator</code> interface specifically for
 * the <code>Debt</code> class.
 * 
 *
 */
public class DebtDQValidator extends AbstractDQValidator {
	private static final long serialVersionUID = 2650599575489079507L;

	
	/**
	 * Constructor
	 */
	public DebtDQValidator()  {
	}

	
	protected void processValidate(Object input) throws ValidatorException  {
		validateMinimumDataProvided((Debt)input);
	}
	
	
	/**
	 * A null amount is the only rejected case. An amount of zero is not null, so it passes. An
	 * input that is not a Debt fails earlier at the cast in processValidate.
	 */
	private void validateMinimumDataProvided(Debt input) throws ValidatorException  {
		if (input.getAmount() == null)  {
			throw new ValidatorException("Amount is required");
		}
	}
}
