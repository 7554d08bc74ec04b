/*
 * Holds no per-record state; it only defines the two messages used when a VSSC row is rejected.
 */
package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * The outcome of loading one VSSC military service record.
 */
public class LoadVSSCDataResult implements Serializable {

	private static final long serialVersionUID = 4914466436474612906L;

	/** Why a VSSC row is rejected. */
	public static final String EXP_REQUIRED_FIELDS_MISSING_INVALID = "Required fields are missing or invalid";
	public static final String EXP_CONSISTENCY_CHECKS_FAILED = "Consistency checks failed";
}
