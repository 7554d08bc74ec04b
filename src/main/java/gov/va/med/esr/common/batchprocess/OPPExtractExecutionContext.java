package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

import java.util.Vector;

/**
 * OPP Extract executionContext with threadList to hold threads launched for an extract
 * 
 */
public class OPPExtractExecutionContext extends DataQueryProcessExecutionContext {

	/**
	 * Unique number for serialization
	 */
	private static final long serialVersionUID = -5077311583037608566L;

	// used to track the various detail threads launched for execution contexts launching them
	private Vector threadList = new Vector();

	/**
	 * @return the threadList
	 */
	public Vector getThreadList() {
		// This returns the live list, not a copy. Vector's methods are synchronized, so several
		// threads can add to it.
		return threadList;
	}

	/**
	 * @param threadList the threadList to set
	 */
	public void setThreadList(Vector threadList) {
		this.threadList = threadList;
	}
}
