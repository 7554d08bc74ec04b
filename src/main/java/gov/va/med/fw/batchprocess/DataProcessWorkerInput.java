/*
 * Serializable carrier for one worker's share of a job. The id ties the share back to the stored
 * JobResult, and the two counts place the share within the whole job.
 */
package gov.va.med.fw.batchprocess;

import java.io.Serializable;

/**
 * One share of a job handed to a worker: the job's JobResult id, the process name, the payload and
 * its record count, and the record count of the whole job.
 */
public class DataProcessWorkerInput implements Serializable {

	private static final long serialVersionUID = 6085318658741744371L;

	private Serializable id;
	private String processName;
	private Object payload;
	/**
	 * For example, a job of 1000 records cut into four shares sends four inputs, each with
	 * payloadCount 250 and totalCount 1000.
	 */
	private int payloadCount;
	private int totalCount;

	public Serializable getId() {
		return id;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public int getPayloadCount() {
		return payloadCount;
	}

	public void setPayloadCount(int payloadCount) {
		this.payloadCount = payloadCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
