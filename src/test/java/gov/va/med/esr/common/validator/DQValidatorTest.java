/*
 * Each check runs a named validator bean on an entity, and a rejection is matched by the exact
 * ValidatorException message. In testPersonAndItsParts a Person is built up step by step, so each
 * added piece moves the first reported error on to the next check until the person passes.
 */
package gov.va.med.esr.common.validator;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.financials.Debt;
import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.util.builder.Validator;
import gov.va.med.fw.util.builder.ValidatorException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Each DQ validator passes a good entity and rejects what its checks catch.
 */
public class DQValidatorTest extends AppTestCase {

	/**
	 * If validation succeeds, the test fails with the expected message as its text; otherwise the
	 * exception message must equal that message exactly.
	 */
	private void rejects(String validator, Object input, String message) throws Exception {
		try {
			((Validator) applicationContext.getBean(validator)).validate(input);
			fail(message);
		} catch (ValidatorException e) {
			assertEquals(message, e.getMessage());
		}
	}

	private void passes(String validator, Object input) throws Exception {
		((Validator) applicationContext.getBean(validator)).validate(input);
	}

	public void testPersonAndItsParts() throws Exception {
		Person person = new Person();
		rejects("personDQValidator", person, "Date of Birth must be entered");
		person.setBirthRecord(new BirthRecord());
		person.getBirthRecord().setBirthDate(new ImpreciseDate("1965"));
		rejects("personDQValidator", person, "Person must have a legal name");
		Name name = new Name();
		name.setType(((LookupService) applicationContext.getBean("lookupService")).getNameTypeByCode("L"));
		// getInternalNames is not public, so reflection opens it to put the legal name straight
		// into the person's name set.
		Method names = Person.class.getDeclaredMethod("getInternalNames");
		names.setAccessible(true);
		((Set) names.invoke(person)).add(name);
		rejects("personDQValidator", person, "Family Name is required");
		name.setFamilyName("DOE");
		// A death record with neither a death date nor a Lazarus date is rejected. Setting only
		// the Lazarus date is enough to pass.
		person.setDeathRecord(new DeathRecord());
		rejects("personDQValidator", person, "Death Date or Lazarus Date is required");
		person.getDeathRecord().setLazarusDate(new Date());
		passes("personDQValidator", person);
	}

	public void testAmountsAndMilitaryService() throws Exception {
		// A missing amount is rejected for both debt and income, while zero passes, so the check
		// is for null rather than for a positive value. An empty MilitaryService and an empty
		// ConflictExperience both pass.
		rejects("debtDQValidator", new Debt(), "Amount is required");
		rejects("incomeDQValidator", new Income(), "Amount is required");
		Income income = new Income();
		income.setAmount(BigDecimal.ZERO);
		passes("incomeDQValidator", income);
		Debt debt = new Debt();
		debt.setAmount(BigDecimal.ONE);
		passes("debtDQValidator", debt);
		passes("militaryServiceDQValidator", new MilitaryService());
		passes("conflictExperienceDQValidator", new ConflictExperience());
	}
}
