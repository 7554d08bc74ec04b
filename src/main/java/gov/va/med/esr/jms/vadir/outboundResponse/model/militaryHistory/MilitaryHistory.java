/*
 * Top of the military history object graph: it holds the two source parts, each of which owns its
 * own lists, plus a status string set and read on its own.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;

/**
 * A person's military history as VADIR returns it: the VADIR and BIRLS parts and a return status.
 */
public class MilitaryHistory implements Serializable {

	private static final long serialVersionUID = -4424787467384426170L;

	private VADIR vadir;
	private BIRLS birls;
	/**
	 * Free text; no allowed values are defined or checked here.
	 */
	private String returnStatus;

	public VADIR getVadir() {
		return vadir;
	}

	public void setVadir(VADIR vadir) {
		this.vadir = vadir;
	}

	public BIRLS getBirls() {
		return birls;
	}

	public void setBirls(BIRLS birls) {
		this.birls = birls;
	}

	public String getReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}
}
