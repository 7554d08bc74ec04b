/*
 * Builds a person's eligibility verification from the ZEL and MSH segments of a message. The
 * message overload wraps these segments in metadata and sets the person's current verification as
 * the entity. It then hands off to the metadata overload, which merges the eligibility status into
 * that verification or into a new one.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.EligibilityVerificationMetaDataFromZEL;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.hl7.segment.ZEL;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builds the eligibility verification of a person from the ZEL of a message.
 */
public class EligibilityVerificationBuilder extends EntityBuilder {
	private static final long serialVersionUID = -4305346360541591406L;

	public EligibilityVerification build(Person person, HL7Message message) throws BuilderException, InvalidMessageException {
		// The MSH segment is passed along with the ZEL because the metadata reads both.
		EligibilityVerificationMetaData metaData = new EligibilityVerificationMetaDataFromZEL((ZEL) message.getSegment("ZEL"), message.getMSHSegment());
		metaData.setEntity(person.getEligibilityVerification());
		return build(metaData);
	}

	/**
	 * Returns null when no eligibility status results.
	 */
	public EligibilityVerification build(EligibilityVerificationMetaData metaData) throws BuilderException {
		EligibilityVerification input = metaData.getEntity();
		// Updates the verification the person already has, or a new one when there is none.
		EligibilityVerification output = input == null ? new EligibilityVerification() : input;
		output.setEligibilityStatus(super.build(output.getEligibilityStatus(), metaData.getEligibilityStatus()));
		// Without a status, even an existing verification comes back as null.
		return output.getEligibilityStatus() != null ? output : null;
	}
}
