/*
 * Fills a ReceivedEnrollment from string meta data, which either comes from an HL7 message's ZEN
 * segment through ReceivedEnrollmentMetaDataFromZEN or is supplied directly. The HL7 entry point
 * attaches the person's current enrollment to the meta data and passes it to the meta-data build.
 * That build reuses the attached entity or creates a new one, copies each field in transfer, and
 * returns the result. Lookup fields such as source, priority group, subgroup and status are
 * resolved through injected sub-builders, while dates, facility and the override flag go through
 * the inherited build overloads.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.ReceivedEnrollmentMetaDataFromZEN;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentSource;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Responsible for building/updating a ReceivedEnrollment object.
 */
public class ReceivedEnrollmentBuilder
extends EntityBuilder {
	private static final long serialVersionUID = 7764079829094080860L;
	/**
	 * Used by buildCalculationSource to turn the calculation-source code into an EnrollmentSource,
	 * so it must be configured before build runs.
	 */
	private Builder calculationSourceBuilder = null;
	private Builder dataSourceBuilder = null;
	private Builder priorityGroupBuilder = null;
	private Builder prioritySubGroupBuilder = null;
	private Builder statusBuilder = null;

	/**
	 * @return Builder the calculationSourceBuilder
	 */
	public Builder getCalculationSourceBuilder() {
		return this.calculationSourceBuilder;
	}

	/**
	 * @param pBuilder the calculationSourceBuilder to set
	 */
	public void setCalculationSourceBuilder(final Builder pBuilder) {
		this.calculationSourceBuilder = pBuilder;
	}

	/**
	 * @return Builder the dataSourceBuilder
	 */
	public Builder getDataSourceBuilder() {
		return this.dataSourceBuilder;
	}

	/**
	 * @param pBuilder the dataSourceBuilder to set
	 */
	public void setDataSourceBuilder(final Builder pBuilder) {
		this.dataSourceBuilder = pBuilder;
	}

	/**
	 * @return Builder the priorityGroupBuilder
	 */
	public Builder getPriorityGroupBuilder() {
		return this.priorityGroupBuilder;
	}

	/**
	 * @param pBuilder the priorityGroupBuilder to set
	 */
	public void setPriorityGroupBuilder(final Builder pBuilder) {
		this.priorityGroupBuilder = pBuilder;
	}

	/**
	 * @return Builder the prioritySubGroupBuilder
	 */
	public Builder getPrioritySubGroupBuilder() {
		return this.prioritySubGroupBuilder;
	}

	/**
	 * @param pBuilder the prioritySubGroupBuilder to set
	 */
	public void setPrioritySubGroupBuilder(final Builder pBuilder) {
		this.prioritySubGroupBuilder = pBuilder;
	}

	/**
	 * @return Builder the statusBuilder
	 */
	public Builder getStatusBuilder() {
		return this.statusBuilder;
	}

	/**
	 * @param pBuilder the statusBuilder to set
	 */
	public void setStatusBuilder(final Builder pBuilder) {
		this.statusBuilder = pBuilder;
	}

	public ReceivedEnrollment build(Person pPerson, HL7Message pHL7Message)
			throws BuilderException, InvalidMessageException {
		// The person's existing enrollment, possibly null, becomes the target, so an update
		// changes that object in place rather than replacing it.
		ReceivedEnrollment lInput = pPerson.getReceivedEnrollment();
		ReceivedEnrollmentMetaData lMetaData = new ReceivedEnrollmentMetaDataFromZEN(pHL7Message.getZENSegment());
		lMetaData.setEntity(lInput);
		return build(lMetaData);
	}

	public ReceivedEnrollment build(ReceivedEnrollmentMetaData pMetaData)
	throws BuilderException {
		ReceivedEnrollment lInput = pMetaData.getEntity();
		// A null entity means no enrollment exists yet, so a fresh ReceivedEnrollment is filled
		// instead.
		ReceivedEnrollment lOutput = lInput == null ? new ReceivedEnrollment() : lInput;
		transfer(lOutput, pMetaData);
		// shouldKeep returns true for every object, so this path never returns null.
		return shouldKeep(lOutput) ? lOutput : null;
	}

	/**
	 * Each lookup helper hands the sub-builder, the current value and the raw code to the
	 * inherited build and casts its result; a sub-builder returning another type fails here with
	 * ClassCastException.
	 */
	private EnrollmentSource buildCalculationSource(EnrollmentSource pInput, String pCode)
	throws BuilderException {
		return (EnrollmentSource) super.build(this.calculationSourceBuilder, pInput, pCode);
	}

	private EnrollmentPriorityGroup buildPriorityGroup(EnrollmentPriorityGroup pInput, String pCode)
	throws BuilderException {
		return (EnrollmentPriorityGroup) super.build(this.priorityGroupBuilder, pInput, pCode);
	}

	private EnrollmentPrioritySubGroup buildPrioritySubGroup(EnrollmentPrioritySubGroup pInput, String pCode)
	throws BuilderException {
		return (EnrollmentPrioritySubGroup) super.build(this.prioritySubGroupBuilder, pInput, pCode);
	}

	private EnrollmentStatus buildStatus(EnrollmentStatus pInput, String pCode)
	throws BuilderException {
		return (EnrollmentStatus) super.build(this.statusBuilder, pInput, pCode);
	}

	private boolean shouldKeep(ReceivedEnrollment pObject) {
		return true;
	}

	/**
	 * Overwrites each field with the value built from its current value and the matching meta-data
	 * string; a BuilderException part way leaves the fields set before it already changed on the
	 * entity.
	 */
	private void transfer(ReceivedEnrollment pInput, ReceivedEnrollmentMetaData pMetaData)
	throws BuilderException {
		pInput.setCalculationSource(buildCalculationSource(pInput.getCalculationSource(), pMetaData.getCalculationSource()));
		pInput.setEffectiveDate(super.build(pInput.getEffectiveDate(), pMetaData.getEffectiveDate()));
		pInput.setEndDate(super.build(pInput.getEndDate(), pMetaData.getEndDate()));
		pInput.setEnrollmentDate(super.build(pInput.getEnrollmentDate(), pMetaData.getEnrollmentDate()));
		pInput.setFacilityReceived(super.build(pInput.getFacilityReceived(), pMetaData.getFacilityReceived()));
		// The meta data calls this value the override flag, and it feeds the overridden field.
		pInput.setOverridden(super.build(pInput.getOverridden(), pMetaData.getOverrideFlag()));
		pInput.setPriorityGroup(buildPriorityGroup(pInput.getPriorityGroup(), pMetaData.getPriorityGroup()));
		pInput.setPrioritySubGroup(buildPrioritySubGroup(pInput.getPrioritySubGroup(), pMetaData.getPrioritySubGroup()));
		pInput.setEnrollmentStatus(buildStatus(pInput.getEnrollmentStatus(), pMetaData.getStatus()));
	}
}
