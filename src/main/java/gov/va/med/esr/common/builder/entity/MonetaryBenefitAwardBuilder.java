/*
 * Builds a person's monetary benefit award from the ZEL of a message. The message overload wraps
 * the ZEL in metadata and sets the person's current award as the entity. It then delegates to the
 * metadata overload, which merges the check amount.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.MonetaryBenefitAwardMetaDataFromZEL;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.hl7.segment.ZEL;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builds the monetary benefit award of a person from the ZEL of a message.
 */
public class MonetaryBenefitAwardBuilder extends EntityBuilder {
	private static final long serialVersionUID = 4510978385209470683L;

	public MonetaryBenefitAward build(Person person, HL7Message message) throws BuilderException, InvalidMessageException {
		// Unlike the eligibility builder, only the ZEL is wrapped and the MSH is not used.
		MonetaryBenefitAwardMetaData metaData = new MonetaryBenefitAwardMetaDataFromZEL((ZEL) message.getSegment("ZEL"));
		metaData.setEntity(person.getMonetaryBenefitAward());
		return build(metaData);
	}

	/**
	 * Returns null when no check amount results.
	 */
	public MonetaryBenefitAward build(MonetaryBenefitAwardMetaData metaData) throws BuilderException {
		MonetaryBenefitAward input = metaData.getEntity();
		// Updates the existing award, or a new one when the metadata holds none.
		MonetaryBenefitAward output = input == null ? new MonetaryBenefitAward() : input;
		output.setCheckAmount(super.build(output.getCheckAmount(), metaData.getCheckAmount()));
		// The check amount alone decides whether the award is kept, even when an award already
		// existed.
		return output.getCheckAmount() != null ? output : null;
	}
}
