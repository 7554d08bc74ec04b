/*
 * Wraps a VPID string as an EntityKey, and getVPID returns that same key.
 */
package gov.va.med.esr.service.external.person;

/**
 * Key of a person given by its VPID.
 */
public class VPIDEntityKey extends EntityKey {

	private static final long serialVersionUID = -56253530805796885L;

	public VPIDEntityKey(String vpid) {
		super(vpid);
	}

	public String getVPID() {
		return getKey();
	}
}
