/*
 * Checks a MilitaryService by casting the input and running the minimum-data step and then the
 * dependency step, so the first failure stops the rest. Three nested validators are held as fields
 * and injected through their setters. They stay null until set, and each getter returns whatever
 * instance was injected, unchanged.
 */
package gov.va.med.esr.common.validator.ee;

import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.fw.util.builder.Validator;
import gov.va.med.fw.util.builder.ValidatorException;

/**
 * Implementation of the <code>Validator</code> interface specifically for
 * the <code>MilitaryService</code> class.
 * 
 *
 */
public class MilitaryServiceDQValidator extends AbstractDQValidator  {
	private static final long serialVersionUID = -3875870975958578036L;
	/**
	 * Injected collaborator, set through setCombatExperienceValidator, that the setter stores by
	 * reference. It is null on a fresh instance built with the no-argument constructor.
	 */
	private Validator combatExperienceValidator;
	private Validator conflictExperienceValidator;
	private Validator militaryServiceEpisodeValidator;

	
	/**
	 * Constructor
	 */
	public MilitaryServiceDQValidator()  {
	}


	public Validator getCombatExperienceValidator() {
		return this.combatExperienceValidator;
	}
	
	public void setCombatExperienceValidator(Validator combatExperienceValidator) {
		this.combatExperienceValidator = combatExperienceValidator;
	}
	
	public Validator getConflictExperienceValidator() {
		return this.conflictExperienceValidator;
	}
	
	public void setConflictExperienceValidator(Validator conflictExperienceValidator) {
		this.conflictExperienceValidator = conflictExperienceValidator;
	}
	
	public Validator getMilitaryServiceEpisodeValidator() {
		return this.militaryServiceEpisodeValidator;
	}
	
	public void setMilitaryServiceEpisodeValidator(Validator militaryServiceEpisodeValidator) {
		this.militaryServiceEpisodeValidator = militaryServiceEpisodeValidator;
	}
	
	
	/**
	 * Minimum data is checked before dependencies, and a ValidatorException from either step ends
	 * validation. An input that is not a MilitaryService fails with a ClassCastException before
	 * any check runs.
	 */
	protected void processValidate(Object input) throws ValidatorException {
		validateMinimumDataProvided((MilitaryService)input);
		validateDependencies((MilitaryService)input);
	}
	
	private void validateMinimumDataProvided(MilitaryService input) throws ValidatorException {
	}
	
	private void validateDependencies(MilitaryService input) throws ValidatorException {
	}
}
