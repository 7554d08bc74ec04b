/*
 * Person key built on BaseEntityKey; both constructors tag the key with Person.class, one with and
 * one without a version number.
 */
package gov.va.med.esr.common.model.person.id;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.BaseEntityKey;

import java.io.Serializable;

public class PersonIdEntityKeyImpl extends BaseEntityKey implements PersonIdEntityKey {
	/** UID */
	private static final long serialVersionUID = -4903476594739088061L;

	/**
	 * Unversioned key, for when only the identifier is known.
	 */
	public PersonIdEntityKeyImpl(Serializable pKey) {
		super(pKey, Person.class);
	}

	public PersonIdEntityKeyImpl(Serializable pKey, Integer pVersionNumber) {
		super(pKey, pVersionNumber, Person.class);
	}

	@Override
	public Serializable getPersonId() {
		// The person id is whatever BaseEntityKey holds as its key value; no conversion happens
		// here.
		return getKeyValue();
	}

}
