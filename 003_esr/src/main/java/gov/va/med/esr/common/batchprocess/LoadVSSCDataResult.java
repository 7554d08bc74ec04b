package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * The outcome of loading one VSSC military service record.
 */
public class LoadVSSCDataResult implements Serializable {

	private static final long serialVersionUID = 4914466436474612906L;
}
