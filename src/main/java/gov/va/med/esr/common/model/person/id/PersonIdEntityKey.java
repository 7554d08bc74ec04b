/*
 * Key interface exposing the person identifier held by a person key.
 */
package gov.va.med.esr.common.model.person.id;

import java.io.Serializable;

public interface PersonIdEntityKey extends PersonEntityKey {
	Serializable getPersonId();
}
