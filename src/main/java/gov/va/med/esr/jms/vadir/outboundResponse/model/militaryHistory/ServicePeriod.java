/*
 * Serializable bean of one service period that owns two child lists, pays and deployments, besides
 * its own strings and start and end dates. The lists are created empty and have no setters, so a
 * caller fills them through the getters and reads them back the same way.
 */
package gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A VADIR service period with the military pays and deployments within it.
 */
public class ServicePeriod implements Serializable {

	private static final long serialVersionUID = -1460215286407361655L;

	private String branchOfService;
	private String characterOfService;
	private String personnelCategory;
	private Date startDate;
	private Date endDate;
	/**
	 * Raw list: the element type is not checked, so anything added through the getter is kept.
	 */
	private List militaryPays = new ArrayList();
	/**
	 * Also raw; a period with no deployments keeps an empty list rather than null.
	 */
	private List deployments = new ArrayList();

	public String getBranchOfService() {
		return branchOfService;
	}

	public void setBranchOfService(String branchOfService) {
		this.branchOfService = branchOfService;
	}

	public String getCharacterOfService() {
		return characterOfService;
	}

	public void setCharacterOfService(String characterOfService) {
		this.characterOfService = characterOfService;
	}

	public String getPersonnelCategory() {
		return personnelCategory;
	}

	public void setPersonnelCategory(String personnelCategory) {
		this.personnelCategory = personnelCategory;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the MilitaryPays
	 */
	public List getMilitaryPays() {
		return militaryPays;
	}

	/**
	 * @return the Deployments
	 */
	public List getDeployments() {
		return deployments;
	}
}
