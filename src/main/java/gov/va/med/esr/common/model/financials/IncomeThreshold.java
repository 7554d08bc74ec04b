/*
 * Declares no fields; its data comes from the keyed entity base.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The income thresholds of an income year.
 */
public class IncomeThreshold extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2524687720518433447L;
}
