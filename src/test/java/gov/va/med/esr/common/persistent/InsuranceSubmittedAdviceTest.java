/*
 * Wraps an anonymous Insurance target in a Spring ProxyFactory that carries the context's
 * "insuranceSubmittedAdvisor". The proxy is called once returning null and once returning
 * ValidationMessages. Whether the Person argument gains an identifier shows whether the advice
 * saved it.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.validation.ValidationMessages;

import org.springframework.aop.Advisor;
import org.springframework.aop.framework.ProxyFactory;

/** The advisor of the context saves the Person argument after a method returning ValidationMessages. */
public class InsuranceSubmittedAdviceTest extends AppTestCase {

	/**
	 * An interface lets ProxyFactory build a proxy that can be cast back to Insurance.
	 */
	public interface Insurance {
		ValidationMessages manageInsurancePolicies(Object changes, Person person, boolean valid);
	}

	public void testPersonSavedOnlyWhenValidationMessagesReturned() throws Exception {
		ProxyFactory factory = new ProxyFactory(new Insurance() {
			public ValidationMessages manageInsurancePolicies(Object changes, Person person, boolean valid) {
				// The valid flag chooses the return value, so one target covers both the saved and
				// the unsaved case.
				return valid ? new ValidationMessages() : null;
			}
		});
		factory.addAdvisor((Advisor) applicationContext.getBean("insuranceSubmittedAdvisor"));
		Insurance insurance = (Insurance) factory.getProxy();
		Person ignored = new Person();
		assertNull(insurance.manageInsurancePolicies(null, ignored, false));
		// When null is returned, the person is expected to stay unsaved, with no identifier.
		assertNull(ignored.getIdentifier());
		Person submitted = new Person();
		assertNotNull(insurance.manageInsurancePolicies(null, submitted, true));
		assertNotNull(submitted.getIdentifier());
	}
}
