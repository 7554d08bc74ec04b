/*
 * Fixed set of run states, each built on a lookup code.
 */
package gov.va.med.fw.batchprocess.model;

import gov.va.med.fw.model.lookup.AbstractSimpleLookup;

/**
 * Status of a run of a batch job.
 */
public class JobStatus extends AbstractSimpleLookup {

	private static final long serialVersionUID = 4880045036306212127L;

	public static final JobStatus IN_PROCESS = new JobStatus("1");
	public static final JobStatus COMPLETE = new JobStatus("2");
	public static final JobStatus COMPLETE_WITH_ERROR = new JobStatus("3");
	public static final JobStatus ERROR = new JobStatus("4");
	public static final JobStatus CANCELLED = new JobStatus("5");
	public static final JobStatus NOT_EXECUTED_SINCE_INFLIGHT_PROCESS = new JobStatus("6");

	/**
	 * Private, so these six constants are the only instances this class creates.
	 */
	private JobStatus(String code) {
		super(code);
	}
}
