package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * What a user logs in with: a user id and password, or, for an anonymous (batch or message)
 * login, the logical id of the initiator.
 */
public class UserCredentials implements Serializable {

	private static final long serialVersionUID = -6150419620396185497L;

	private String userID;
	private String password;
	private String logicalID;
	private boolean anonymous;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLogicalID() {
		return logicalID;
	}

	public void setLogicalID(String logicalID) {
		this.logicalID = logicalID;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}
}
