/*
 * Abstract base for the special eligibility factors, holding one Indicator value. It declares only
 * a getter; the protected field lets subclasses assign the value directly.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Base of the special eligibility factors (exposures and the like); each holds a yes/no/unknown
 * indicator.
 */
public abstract class SpecialFactor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1744616152730136053L;

	protected Indicator specialFactorIndicator;

	public Indicator getSpecialFactorIndicator() {
		return this.specialFactorIndicator;
	}
}
