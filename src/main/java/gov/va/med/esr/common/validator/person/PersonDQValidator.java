/*
 * Validates a Person in three steps run by processValidate: required data, then nested validators
 * for the birth record, death record and each name, then a birth and death date step. The first
 * ValidatorException stops the rest. The nested validators and the LookupService are injected
 * through setters. The lookup service is needed whenever a birth date is present, because the
 * legal name type is fetched from it. The name validator is needed whenever the person has at
 * least one name.
 */
package gov.va.med.esr.common.validator.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.validator.AbstractDQValidator;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.util.builder.Validator;
import gov.va.med.fw.util.builder.ValidatorException;

import java.util.Iterator;

/**
 * Implementation of the <code>Validator</code> interface specifically for
 * the <code>Person</code> class.  Note that this class _depends_ on the
 * it's collaborating dependencies being <code>Validator</code>s to
 * implement its functionality properly.
 *
 */
public class PersonDQValidator extends AbstractDQValidator  {
	private static final long serialVersionUID = -6137838653506200625L;

	private Validator birthRecordValidator;
	private Validator deathRecordValidator;
	private Validator nameValidator;
	private LookupService lookupService;

	
	/**
	 * Constructor
	 */
	public PersonDQValidator()  {
	}

	
	public Validator getBirthRecordValidator() {
		return this.birthRecordValidator;
	}
	
	public void setBirthRecordValidator(Validator birthRecordValidator) {
		this.birthRecordValidator = birthRecordValidator;
	}
	
	public Validator getDeathRecordValidator() {
		return this.deathRecordValidator;
	}
	
	public void setDeathRecordValidator(Validator deathRecordValidator) {
		this.deathRecordValidator = deathRecordValidator;
	}
	
	public Validator getNameValidator() {
		return this.nameValidator;
	}
	
	public void setNameValidator(Validator nameValidator) {
		this.nameValidator = nameValidator;
	}
		
	public LookupService getLookupService() {
		return this.lookupService;
	}
	
	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	
	/**
	 * Scans every name and returns true on the first one whose type equals the given type. A name
	 * with a null type never matches. A null names collection fails with a NullPointerException,
	 * and an empty one returns false.
	 */
	private boolean containsNameType(Person input, NameType type) throws ValidatorException  {
		for (final Iterator i = input.getNames().iterator(); i.hasNext(); )  {
			final Name name = (Name)i.next();
			
			if (type.equals(name.getType()))  {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Resolves the legal name type through the lookup service on each call. Both checked lookup
	 * exceptions are rethrown unchecked, so missing lookup data aborts validation instead of
	 * becoming a ValidatorException.
	 */
	private NameType getLegalNameType()  {
		try  {
			return getLookupService().getNameTypeByCode(NameType.LEGAL_NAME.getName());
		}
		catch (UnknownLookupCodeException e)  {
			throw new RuntimeException(e.getMessage(), e);
		}
		catch (UnknownLookupTypeException e)  {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	
	/**
	 * The order matters: validateDependencies relies on the birth record having already been
	 * proven non-null by the minimum-data step.
	 */
	protected void processValidate(Object input) throws ValidatorException  {
		validateMinimumDataProvided((Person)input);
		validateDependencies((Person)input);
		validateBirthAndDeathDates((Person)input);
	}
	
	private void validateMinimumDataProvided(Person input) throws ValidatorException  {
		// The birth date is tested before the legal name, so the lookup service is not called for
		// a person who lacks a birth date.
		if (input.getBirthRecord() == null || input.getBirthRecord().getBirthDate() == null)  {
			throw new ValidatorException("Date of Birth must be entered");
		}
		
		if (!containsNameType(input, getLegalNameType()))  {
			throw new ValidatorException("Person must have a legal name");
		}
	}
	
	/**
	 * The death record is optional and is validated only when present. Every name is passed to the
	 * name validator through validateSet, which stops at the first invalid name.
	 */
	private void validateDependencies(Person input) throws ValidatorException {
		if (input.getBirthRecord() != null )  {
			getBirthRecordValidator().validate(input.getBirthRecord());
		}
		if (input.getDeathRecord() != null )  {
			getDeathRecordValidator().validate(input.getDeathRecord());
		}

		super.validateSet(getNameValidator(), input.getNames());
	}
	
	private void validateBirthAndDeathDates(Person input) throws ValidatorException  {
		ImpreciseDate birthDate = null;
		if ( input.getBirthRecord() != null )  {
			birthDate = input.getBirthRecord().getBirthDate();
		}
		ImpreciseDate deathDate = null;
		if ( input.getDeathRecord() != null )  {
			deathDate = input.getDeathRecord().getDeathDate();
		}
	}
	
}
