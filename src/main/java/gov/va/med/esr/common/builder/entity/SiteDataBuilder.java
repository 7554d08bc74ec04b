/*
 * Runs a fixed sequence of injected builders over one person and HL7 message, storing each
 * sub-builder's result on the person. The demographic builder runs first and its return value is
 * ignored. Eligibility verification, received enrollment, ineligibility, monetary benefit award
 * and service connection award follow in that order, each passing its result to the matching
 * person setter, null included. Any exception, including one from an unset builder or a wrong
 * result type, is wrapped in a BuilderException.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

public class SiteDataBuilder extends AbstractBuilder {

	private static final long serialVersionUID = 6848265844475487198L;
	private Builder demorgraphicBuilder = null;
	private Builder eligibilityVerficationBuilder = null;
	private Builder serviceConnectionAwardBuilder = null;
	private Builder monetaryBenefitAwardBuilder = null;
	private Builder ineligibilityBuilder = null;
	private Builder receivedEnrollmentBuilder = null;

	public Person build(Person input, HL7Message pHL7Message)
			throws BuilderException {
		
		Builder builder;
		// person and input are the same object, so the method returns the changed input rather
		// than a copy.
		Person person = input;
		try {
			builder = getDemorgraphicBuilder();
			// Every builder gets the same two-element array of person and message; because the
			// person is changed in place, later builders see fields set by earlier ones.
			Object[] parms = { input, pHL7Message };
			builder.build(parms);

			builder = getEligibilityVerficationBuilder();
			EligibilityVerification eligibilityVerification = (EligibilityVerification) builder
					.build(parms);
			// A null result is passed to the setter as well, replacing whatever verification the
			// person held.
			person.setEligibilityVerification(eligibilityVerification);

			builder = getReceivedEnrollmentBuilder();
			ReceivedEnrollment receivedEnrollment = (ReceivedEnrollment) builder
					.build(parms);
			person.setReceivedEnrollment(receivedEnrollment);

			builder = getIneligibilityBuilder();
			IneligibilityFactor ineligibilityFactor = (IneligibilityFactor) builder
					.build(parms);
			person.setIneligibilityFactor(ineligibilityFactor);

			builder = getMonetaryBenefitAwardBuilder();
			MonetaryBenefitAward monetaryBenefitAward = (MonetaryBenefitAward) builder
					.build(parms);
			person.setMonetaryBenefitAward(monetaryBenefitAward);

			builder = getServiceConnectionAwardBuilder();
			ServiceConnectionAward serviceConnectionAward = (ServiceConnectionAward) builder
					.build(parms);
			person.setServiceConnectionAward(serviceConnectionAward);

		} catch (Exception e) {
			// A failure part way is not rolled back, so fields set by earlier builders stay on the
			// person.
			throw new BuilderException(" Failed to build a person", e);
		}
		return person;
	}
	
	public Builder getDemorgraphicBuilder() {
		return demorgraphicBuilder;
	}

	public void setDemorgraphicBuilder(Builder demorgraphicBuilder) {
		this.demorgraphicBuilder = demorgraphicBuilder;
	}

	public Builder getEligibilityVerficationBuilder() {
		return eligibilityVerficationBuilder;
	}

	public void setEligibilityVerficationBuilder(Builder eligibilityVerficationBuilder) {
		this.eligibilityVerficationBuilder = eligibilityVerficationBuilder;
	}

	public Builder getServiceConnectionAwardBuilder() {
		return serviceConnectionAwardBuilder;
	}

	public void setServiceConnectionAwardBuilder(
			Builder serviceConnectionAwardBuilder) {
		this.serviceConnectionAwardBuilder = serviceConnectionAwardBuilder;
	}

	public Builder getIneligibilityBuilder() {
		return ineligibilityBuilder;
	}

	public void setIneligibilityBuilder(Builder ineligibilityBuilder) {
		this.ineligibilityBuilder = ineligibilityBuilder;
	}

	public Builder getMonetaryBenefitAwardBuilder() {
		return monetaryBenefitAwardBuilder;
	}

	public void setMonetaryBenefitAwardBuilder(Builder monetaryBenefitAwardBuilder) {
		this.monetaryBenefitAwardBuilder = monetaryBenefitAwardBuilder;
	}

	public Builder getReceivedEnrollmentBuilder() {
		return receivedEnrollmentBuilder;
	}

	public void setReceivedEnrollmentBuilder(Builder receivedEnrollmentBuilder) {
		this.receivedEnrollmentBuilder = receivedEnrollmentBuilder;
	}


}
