/*
 * Immutable pair of a payload and the credentials to act as when that payload is handled. Both
 * fields are set once in the constructor and are only read afterwards.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.security.UserCredentials;

import java.io.Serializable;

/**
 * A message payload with the credentials of the user to serve it as.
 */
public class SecureMessageWrapper implements Serializable {

	private static final long serialVersionUID = -7793315442387003458L;

	private final Object payload;
	private final UserCredentials userCredentials;

	public SecureMessageWrapper(Object payload, UserCredentials userCredentials) {
		this.payload = payload;
		this.userCredentials = userCredentials;
	}

	public Object getPayload() {
		return payload;
	}

	public UserCredentials getUserCredentials() {
		return userCredentials;
	}
}
