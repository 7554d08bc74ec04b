/*
 * Reads the PID and ZPD segments of an HL7 message and merges them into a person. The SSN passes
 * through the injected ssnBuilder, which gets the person's official SSN as the entity to start
 * from. The birth date goes through the inherited EntityBuilder build. ssnBuilder must be set
 * before build is called, or the SSN step fails with a NullPointerException.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.BirthRecordMetaDataFromPID;
import gov.va.med.esr.common.builder.entity.metaData.SSNMetaDataFromPID;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.hl7.segment.PID;
import gov.va.med.fw.hl7.segment.ZPD;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Updates a person's demographics from the PID (and ZPD) of a message: the SSN the PID gives
 * (active or pseudo) and the birth date.
 */
public class DemographicBuilder extends EntityBuilder {
	private static final long serialVersionUID = 2583012437510553263L;

	/**
	 * Turns SSN metadata into an SSN and is injected through the setter.
	 */
	private Builder ssnBuilder;

	public Builder getSsnBuilder() {
		return ssnBuilder;
	}

	public void setSsnBuilder(Builder ssnBuilder) {
		this.ssnBuilder = ssnBuilder;
	}

	public Person build(Person person, HL7Message message) throws BuilderException, InvalidMessageException {
		PID pid = (PID) message.getSegment("PID");
		ZPD zpd = (ZPD) message.getSegment("ZPD");
		// The SSN metadata reads both PID and ZPD, and the person's current official SSN is handed
		// to the builder as its starting entity.
		SSNMetaData ssnMetaData = new SSNMetaDataFromPID(pid, zpd);
		SSN current = person.getOfficialSsn();
		ssnMetaData.setEntity(current);
		SSN ssn = (SSN) ssnBuilder.build(ssnMetaData);
		// This is a reference comparison, so the person's SSNs change only when the builder
		// returns a different object. For example, a null result removes the old SSN, a new object
		// replaces it, and the same object leaves the set untouched.
		if (ssn != current) {
			if (current != null)
				person.removeSsn(current);
			if (ssn != null)
				person.addSsn(ssn);
		}
		BirthRecordMetaData birthMetaData = new BirthRecordMetaDataFromPID(pid);
		// Merges into the existing birth record, or into a new one when the person has none.
		BirthRecord birthRecord = person.getBirthRecord() == null ? new BirthRecord() : person.getBirthRecord();
		birthRecord.setBirthDate(super.build(birthRecord.getBirthDate(), birthMetaData.getBirthDate()));
		// A record without a birth date is dropped, so the person's birth record becomes null.
		person.setBirthRecord(birthRecord.getBirthDate() == null ? null : birthRecord);
		return person;
	}
}
