package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Exposure flags for special factors. Each flag is a Boolean, so null means unknown rather than
 * no. The location and method strings are not checked against their flags.
 */
public class SpecialFactorsInfo extends ExternalComponent {

	private static final long serialVersionUID = -2978408155939002561L;

	private Boolean agentOrangeInd;
	private Boolean campLejeuneInd;
	/**
	 * May be set whether or not agentOrangeInd is TRUE.
	 */
	private String agentOrangeLocation;
	
	private Boolean radiationExposureInd;
	/**
	 * May be set whether or not radiationExposureInd is TRUE.
	 */
	private String radiationExposureMethod;
	
	private Boolean envContaminantsInd;

	/*
	 * @return the agentOrangeInd
	 */
	public Boolean getAgentOrangeInd() {
		return agentOrangeInd;
	}

	/**
	 * @param agentOrangeInd
	 *            the agentOrangeInd to set
	 */
	public void setAgentOrangeInd(Boolean agentOrangeInd) {
		this.agentOrangeInd = agentOrangeInd;
	}
	
	/*
	 * @return the campLejeuneInd
	 */
	public Boolean isCampLejeuneInd() {
		return campLejeuneInd;
	}

	/**
	 * @param campLejeuneInd
	 *            the campLejeuneInd to set
	 */
	public void setCampLejeuneInd(Boolean campLejeuneInd) {
		this.campLejeuneInd = campLejeuneInd;
	}
	
	/**
	 * @return the envContaminantsInd
	 */
	public Boolean getEnvContaminantsInd() {
		return envContaminantsInd;
	}

	/**
	 * @param envContaminantsInd
	 *            the envContaminantsInd to set
	 */
	public void setEnvContaminantsInd(Boolean envContaminantsInd) {
		this.envContaminantsInd = envContaminantsInd;
	}

	/**
	 * @return the radiationExposureInd
	 */
	public Boolean getRadiationExposureInd() {
		return radiationExposureInd;
	}

	/**
	 * @param radiationExposureInd
	 *            the radiationExposureInd to set
	 */
	public void setRadiationExposureInd(Boolean radiationExposureInd) {
		this.radiationExposureInd = radiationExposureInd;
	}

	/**
	 * @return the radiationExposureMethod
	 */
	public String getRadiationExposureMethod() {
		return radiationExposureMethod;
	}

	/**
	 * @param radiationExposureMethod
	 *            the radiationExposureMethod to set
	 */
	public void setRadiationExposureMethod(String radiationExposureMethod) {
		this.radiationExposureMethod = radiationExposureMethod;
	}
	
	/**
	 * @return the agentOrangeLocation
	 */
	public String getAgentOrangeLocation() {
		return agentOrangeLocation;
	}

	/**
	 * @param agentOrangeLocation
	 *            the agentOrangeLocation to set
	 */
	public void setAgentOrangeLocation(String agentOrangeLocation) {
		this.agentOrangeLocation = agentOrangeLocation;
	}

}
