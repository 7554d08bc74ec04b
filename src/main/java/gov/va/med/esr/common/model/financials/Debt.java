/*
 * A debt carries only the amount and key inherited from Financial.
 */
package gov.va.med.esr.common.model.financials;

/**
 * The debt of a financial statement or relation.
 */
public class Debt extends Financial {

	private static final long serialVersionUID = -1460390476391447318L;
}
