/*
 * A plain serializable value object. LoginManager uses the logical id as the login name for
 * anonymous credentials when it is not blank, and the user id otherwise. hashCode covers the same
 * four fields as equals.
 */
package gov.va.med.fw.security;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * What a user logs in with: a user id and password, or, for an anonymous (batch or message)
 * login, the logical id of the initiator.
 */
public class UserCredentials implements Serializable {

	private static final long serialVersionUID = -6150419620396185497L;

	private String userID;
	private String password;
	private String logicalID;
	/**
	 * Decides whether the logical id or the user id names the login.
	 */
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

	/**
	 * Credentials are equal when user id, password, logical id and the anonymous flag are.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof lets a subclass instance compare equal to a plain one with the same fields.
		if (!(o instanceof UserCredentials))
			return false;
		UserCredentials other = (UserCredentials) o;
		return new EqualsBuilder().append(userID, other.userID).append(password, other.password).append(logicalID, other.logicalID)
				.append(anonymous, other.anonymous).isEquals();
	}

	public int hashCode() {
		// Equal credentials hash alike, so they work as map keys; changing a field after insertion
		// into a hash set loses the entry.
		return new HashCodeBuilder().append(userID).append(password).append(logicalID).append(anonymous).toHashCode();
	}
}
