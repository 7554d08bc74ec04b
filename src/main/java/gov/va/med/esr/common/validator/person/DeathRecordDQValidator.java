/*
 * Validates a DeathRecord by requiring at least one of its two dates, the death date or the
 * Lazarus date. A record missing both is rejected with a ValidatorException.
 */
package gov.va.med.esr.common.validator.person;

import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * Implementation of the <code>Validator</code> interface specifically for
 * the <code>DeathRecord</code> class.
 * 
 *
 */
public class DeathRecordDQValidator extends AbstractDQValidator  {
	private static final long serialVersionUID = 1044269338380027380L;

	
	/**
	 * Constructor
	 */
	public DeathRecordDQValidator()  {
	}

	
	protected void processValidate(Object input) throws ValidatorException  {
		validateMinimumDataProvided((DeathRecord)input);
	}
	
	private void validateMinimumDataProvided(DeathRecord input) throws ValidatorException  {
		// The record fails only when both dates are null. A record with only a Lazarus date
		// passes, and so does a record with only a death date. A record with neither throws.
		if ( input.getDeathDate() == null && input.getLazarusDate() == null )  {
			throw new ValidatorException("Death Date or Lazarus Date is required");
		}
	}
}
