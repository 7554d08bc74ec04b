package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * One record of the SSA's SSN verification response file.
 */
public class SSASSNVerificationData implements Serializable {

	private static final long serialVersionUID = -2466410405637187420L;
}
