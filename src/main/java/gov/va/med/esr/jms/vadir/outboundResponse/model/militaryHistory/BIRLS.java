/*
 * Mutable bean for one part of a military history: three indicator strings, each with a getter and
 * setter, and a list of periods filled through its getter.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The BIRLS part of a military history: periods of service and the decoration and disability
 * indicators (Y/N).
 */
public class BIRLS implements Serializable {

	private static final long serialVersionUID = -1700473394519617340L;

	private String purpleHeartInd;
	private String medalOfHonorInd;
	private String disabilityInd;
	/**
	 * Starts empty and has no setter, so callers add entries to the list the getter returns. The
	 * list is raw, so nothing checks the element type.
	 */
	private List periodOfService = new ArrayList();

	public String getPurpleHeartInd() {
		return purpleHeartInd;
	}

	public void setPurpleHeartInd(String purpleHeartInd) {
		this.purpleHeartInd = purpleHeartInd;
	}

	public String getMedalOfHonorInd() {
		return medalOfHonorInd;
	}

	public void setMedalOfHonorInd(String medalOfHonorInd) {
		this.medalOfHonorInd = medalOfHonorInd;
	}

	public String getDisabilityInd() {
		return disabilityInd;
	}

	public void setDisabilityInd(String disabilityInd) {
		this.disabilityInd = disabilityInd;
	}

	/**
	 * @return the PeriodOfServices
	 */
	public List getPeriodOfService() {
		return periodOfService;
	}
}
