// Stands in for the person service client's gov.va.med.ps.model.PatientIdentifier (not served): one
// correlation of a person, the person's identity at a station and the state of that identity.
package gov.va.med.ps.model;

import java.io.Serializable;

public class PatientIdentifier implements Serializable {

	private static final long serialVersionUID = -4275186034512809771L;

	private final String identity;

	private final String stationNumber;

	private final String idState;

	public PatientIdentifier(String identity, String stationNumber, String idState) {
		this.identity = identity;
		this.stationNumber = stationNumber;
		this.idState = idState;
	}

	public String getIdentity() {
		return identity;
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public String getIdState() {
		return idState;
	}
}
