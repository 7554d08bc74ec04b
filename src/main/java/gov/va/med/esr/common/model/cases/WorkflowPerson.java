/*
 * The person a workflow case shows, kept as plain strings. The VPID string can be turned into an
 * entity key on demand.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The person a workflow case is about, as the case shows it: name, SSN and VPID.
 */
public class WorkflowPerson extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4152190478290614306L;

	private String name;
	private String ssn;
	/**
	 * Stored as raw text. The entity key is derived from it only when asked for.
	 */
	private String vpidValue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getVPIDValue() {
		return vpidValue;
	}

	public void setVPIDValue(String vpidValue) {
		this.vpidValue = vpidValue;
	}

	public VPIDEntityKey getVPIDEntityKey() {
		// Each call makes a new key from the stored string. When no VPID is set, the result is
		// null rather than an error.
		return vpidValue == null ? null : CommonEntityKeyFactory.createVPIDEntityKey(vpidValue);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// The string form shows the name and VPID after the superclass's fields and leaves the SSN
		// out.
		builder.append("name", name).append("vpid", vpidValue);
	}
}
