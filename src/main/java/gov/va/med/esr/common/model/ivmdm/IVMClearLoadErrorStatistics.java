/*
 * Declares no fields of its own; its state is only what the keyed entity base provides.
 */
package gov.va.med.esr.common.model.ivmdm;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Statistics of the Income Verification Match clear-load error log.
 */
public class IVMClearLoadErrorStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = -9502298702948341L;
}
