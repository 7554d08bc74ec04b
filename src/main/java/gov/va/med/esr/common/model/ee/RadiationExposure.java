/*
 * Adds an exposure method to a SpecialFactor and exposes the inherited specialFactorIndicator
 * under a radiation-specific name.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.RadiationExposureMethod;

import org.apache.commons.lang.builder.ToStringBuilder;

public class RadiationExposure extends SpecialFactor {

	private static final long serialVersionUID = 7443543983198419908L;

	public RadiationExposureMethod getExposureMethod() {
		return this.exposureMethod;
	}
	public void setExposureMethod(final RadiationExposureMethod exposureMethod) {
		this.exposureMethod = exposureMethod;
	}

	/**
	 * Reads and writes the inherited specialFactorIndicator directly, so this pair and any
	 * SpecialFactor access to that field see one shared value.
	 */
	public Indicator getRadiationExposureIndicator() {
		return specialFactorIndicator;
	}
	public void setRadiationExposureIndicator(final Indicator radiationExposureIndicator) {
		specialFactorIndicator = radiationExposureIndicator;
	}

	/**
	 * Appends the shared indicator under the label radiationExposureIndicator.
	 */
	@Override
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("exposureMethod", this.exposureMethod);
		builder.append("radiationExposureIndicator", specialFactorIndicator);
	}

	private RadiationExposureMethod exposureMethod = null;
}
