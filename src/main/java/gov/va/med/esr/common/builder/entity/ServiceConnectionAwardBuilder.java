/*
 * Builds a ServiceConnectionAward from ZSP and ZRD segment data or from supplied meta data, but
 * only when the service-connected string builds to Boolean TRUE. The award is reused from the
 * person or newly created, and its scalar fields are overwritten in transfer. Its rated
 * disabilities are then rebuilt as new objects through the injected ratedDisabilityBuilder. The
 * result is returned as null unless it has a service-connected percentage and a rated-disability
 * collection that isEmpty judges non-empty.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.ServiceConnectionAwardMetaDataFromZSP;
import gov.va.med.esr.common.model.ee.RatedDisability;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Responsible for building/updating a ServiceConnectionAward object.
 */
public class ServiceConnectionAwardBuilder
extends EntityBuilder {
	private static final long serialVersionUID = -7003304469715578443L;
	private Builder ratedDisabilityBuilder = null;


	/**
	 * @return Builder the ratedDisabilityBuilder
	 */
	public Builder getRatedDisabilityBuilder() {
		return this.ratedDisabilityBuilder;
	}

	/**
	 * @param pBuilder the ratedDisabilityBuilder to set
	 */
	public void setRatedDisabilityBuilder(final Builder pBuilder) {
		this.ratedDisabilityBuilder = pBuilder;
	}

	public ServiceConnectionAward build(Person pPerson, HL7Message pHL7Message)
	throws BuilderException, InvalidMessageException {
		ServiceConnectionAward lInput = pPerson.getServiceConnectionAward();
		ServiceConnectionAwardMetaData lMetaData =
			new ServiceConnectionAwardMetaDataFromZSP(pHL7Message.getZSPSegment(), pHL7Message.getZRDSegments());
		lMetaData.setEntity(lInput);
		return build(lMetaData);
	}

	public ServiceConnectionAward build(ServiceConnectionAwardMetaData pMetaData)
	throws BuilderException {
		ServiceConnectionAward lInput = pMetaData.getEntity();
		// Converts the service-connected string with no prior value; a false or null result skips
		// building and returns null without touching any existing award.
		Boolean lShouldAdd = super.build((Boolean) null, pMetaData.getServiceConnected());
		if (Boolean.TRUE.equals(lShouldAdd)) {
			ServiceConnectionAward lOutput = lInput == null ? new ServiceConnectionAward() : lInput;
			transfer(lOutput, pMetaData);
			return shouldKeep(lOutput) ? lOutput : null;
		}
		return null;
	}

	private void buildRatedDisabilities(ServiceConnectionAward pInput, RatedDisabilityMetaData[] pMetaData)
	throws BuilderException {
		// Collected in a HashSet, so rated disabilities equal by their equals method are added
		// once and the order they are added in is unspecified.
		Set lToAdd = new HashSet();
		// A null array counts as zero entries, which still clears the existing disabilities below.
		for (int lIndex = 0; lIndex < (pMetaData == null ? 0 : pMetaData.length); lIndex++) {
			processRatedDisability(lToAdd, pMetaData[lIndex]);
		}
		// Existing disabilities are removed only after every new one is built, so a
		// BuilderException while building leaves the old ones in place.
		pInput.removeAllRatedDisability();
		Iterator i = lToAdd.iterator();
		while (i.hasNext()) {
			pInput.addRatedDisability((RatedDisability) i.next());
		}
	}

	private RatedDisability buildRatedDisability(RatedDisability pInput, RatedDisabilityMetaData pMetaData)
	throws BuilderException {
		if (pMetaData == null) {
			return null;
		}
		// Binds the target entity on the meta data before delegating, because the generic build
		// receives only the meta data.
		pMetaData.setEntity(pInput);
		return (RatedDisability) this.ratedDisabilityBuilder.build(pMetaData);
	}

	private boolean shouldKeep(ServiceConnectionAward pObject) {
		return pObject.getServiceConnectedPercentage() != null && !super.isEmpty(pObject.getRatedDisabilities());
	}

	private void processRatedDisability(Set pToAdd, RatedDisabilityMetaData pMetaData)
	throws BuilderException {
		// Passes null so each disability is built as a new object rather than updating an existing
		// one.
		RatedDisability lValue = buildRatedDisability(null, pMetaData);
		if (lValue != null) {
			pToAdd.add(lValue);
		}
	}

	private void transfer(ServiceConnectionAward pInput, ServiceConnectionAwardMetaData pMetaData)
	throws BuilderException {
		pInput.setServiceConnectedIndicator(
				super.build(pInput.getServiceConnectedIndicator(), pMetaData.getServiceConnected()));
		pInput.setAwardDate(super.build(pInput.getAwardDate(), pMetaData.getAwardDate()));
		pInput.setPermanentAndTotal(
				super.build(pInput.isPermanentAndTotal(), pMetaData.getPermanentAndTotal()));
		pInput.setPermanentAndTotalEffectiveDate(
				super.build(pInput.getPermanentAndTotalEffectiveDate(), pMetaData.getPermanentAndTotalEffectiveDate()));
		pInput.setServiceConnectedPercentage(
				super.build(pInput.getServiceConnectedPercentage(), pMetaData.getServiceConnectedPercentage()));
		pInput.setUnemployable(
				super.build(pInput.isUnemployable(), pMetaData.getUnemployable()));
		pInput.setCombinedServiceConnectedPercentageEffectiveDate(
				super.build(
						pInput.getCombinedServiceConnectedPercentageEffectiveDate(), 
						pMetaData.getCombinedSCPercentEffectiveDate()));
		buildRatedDisabilities(pInput, pMetaData.getRatedDisabilities());
	}
}
