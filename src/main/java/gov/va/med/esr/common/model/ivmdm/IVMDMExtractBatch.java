/*
 * Has no fields beyond those inherited from the keyed entity base.
 */
package gov.va.med.esr.common.model.ivmdm;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A batch of persons extracted for Income Verification Match.
 */
public class IVMDMExtractBatch extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3937099428492600373L;
}
