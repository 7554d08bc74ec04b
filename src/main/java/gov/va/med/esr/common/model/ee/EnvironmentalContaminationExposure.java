/*
 * SpecialFactor subtype that adds no state; its indicator comes from SpecialFactor.
 */
package gov.va.med.esr.common.model.ee;

/**
 * Exposure to environmental contaminants (Southwest Asia).
 */
public class EnvironmentalContaminationExposure extends SpecialFactor {

	private static final long serialVersionUID = -22715145559818469L;
}
