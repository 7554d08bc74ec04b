/*
 * Immutable value holding an identifier together with its type, station number and assigning
 * authority. All four are set once in the constructor and only read afterwards. It is Serializable
 * but not a keyed entity.
 */
package gov.va.med.esr.common.model.person;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A person's identity at an assigning authority: the identifier, its type, the station that
 * issued it and the authority.
 */
public class FullyQualifiedIdentity implements Serializable {

	private static final long serialVersionUID = -7402851922530917365L;

	private final String identity;
	private final String identityType;
	private final String stationNumber;
	private final String assigningAuthority;

	/**
	 * Any argument may be null, since nothing is checked. Because equals and hashCode are not
	 * overridden, two instances with the same four values are still unequal.
	 */
	public FullyQualifiedIdentity(String identity, String identityType, String stationNumber, String assigningAuthority) {
		this.identity = identity;
		this.identityType = identityType;
		this.stationNumber = stationNumber;
		this.assigningAuthority = assigningAuthority;
	}

	public String getIdentity() {
		return identity;
	}

	public String getIdentityType() {
		return identityType;
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public String getAssigningAuthority() {
		return assigningAuthority;
	}

	public String toString() {
		return new ToStringBuilder(this).append("identity", identity).append("identityType", identityType).append("stationNumber", stationNumber)
				.append("assigningAuthority", assigningAuthority).toString();
	}
}
