// Stands in for the person service client's gov.va.med.ps.model.PersonVPID (not served): the VPID
// of a person paired with the person's id on file.
package gov.va.med.ps.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PersonVPID implements Serializable {

	private static final long serialVersionUID = 6517215489925463711L;

	private final String vpidValue;

	private final BigDecimal personId;

	public PersonVPID(String vpidValue, BigDecimal personId) {
		this.vpidValue = vpidValue;
		this.personId = personId;
	}

	public String getVpidValue() {
		return vpidValue;
	}

	public BigDecimal getPersonId() {
		return personId;
	}
}
