/*
 * SpecialFactor subtype that adds no state of its own.
 */
package gov.va.med.esr.common.model.ee;

/**
 * Military sexual trauma as a special factor.
 */
public class MilitarySexualTrauma extends SpecialFactor {

	private static final long serialVersionUID = 86753525089116953L;
}
