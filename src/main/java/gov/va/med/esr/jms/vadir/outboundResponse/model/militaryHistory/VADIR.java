/*
 * Serializable bean of one part of a military history: an indicator string and a list that callers
 * fill through its getter.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The VADIR part of a military history: service periods and the OEF/OIF indicator.
 */
public class VADIR implements Serializable {

	private static final long serialVersionUID = 6019880826466434406L;

	private String oefOifIndicator;
	/**
	 * Starts empty and has no setter; the list is raw, so element types go unchecked.
	 */
	private List servicePeriods = new ArrayList();

	public String getOefOifIndicator() {
		return oefOifIndicator;
	}

	public void setOefOifIndicator(String oefOifIndicator) {
		this.oefOifIndicator = oefOifIndicator;
	}

	/**
	 * @return the ServicePeriods
	 */
	public List getServicePeriods() {
		return servicePeriods;
	}
}
