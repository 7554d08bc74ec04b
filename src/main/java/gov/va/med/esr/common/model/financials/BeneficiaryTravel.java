/*
 * Declares no fields of its own; everything it holds comes from the keyed entity base.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A beneficiary travel claim of a person at a facility.
 */
public class BeneficiaryTravel extends AbstractKeyedEntity {

	private static final long serialVersionUID = 503514765650813076L;
}
