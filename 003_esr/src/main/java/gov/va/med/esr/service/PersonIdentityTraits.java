package gov.va.med.esr.service;

import java.io.Serializable;

/**
 * The identity traits of a person as the identity index holds them (names, SSN, gender, birth).
 * Serializable, since a Person and its traits are copied by serialization.
 */
public class PersonIdentityTraits implements Serializable {

	private static final long serialVersionUID = -3462170213658101871L;
}
