/*
 * Holds two values that one caller sets and another reads through plain getters and setters. It is
 * serializable, so it can travel with the message it describes.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;

import java.io.Serializable;

/**
 * What came with an incoming message that the rules need to verify it: the sending site and the
 * workflow case to open when verification fails.
 */
public class VerificationInfo implements Serializable {

	private static final long serialVersionUID = -4205316563312018527L;

	/**
	 * Stays null until setSiteNumber is called, and nothing here checks its format.
	 */
	private String siteNumber;
	private WorkflowCaseInfo workflowCaseInfo;

	public String getSiteNumber() {
		return this.siteNumber;
	}

	public void setSiteNumber(String siteNumber) {
		this.siteNumber = siteNumber;
	}

	public WorkflowCaseInfo getWorkflowCaseInfo() {
		return this.workflowCaseInfo;
	}

	public void setWorkflowCaseInfo(WorkflowCaseInfo workflowCaseInfo) {
		this.workflowCaseInfo = workflowCaseInfo;
	}
}
