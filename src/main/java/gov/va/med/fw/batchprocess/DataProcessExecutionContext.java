/*
 * Holds the state of one run, which the process and the tasks it spawns share. Records are added
 * to the processed, failed and exception lists as they are handled. Completion handlers later
 * drain these lists.
 */
package gov.va.med.fw.batchprocess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one run of a data process: its statistics, the records processed, failed or in
 * error, free context data, and whether the run was interrupted. Spawned tasks share it, so the
 * collections are synchronized.
 */
public class DataProcessExecutionContext {

	/**
	 * The getters hand out these live lists. Code that iterates one must hold the list's own lock,
	 * as ExceptionWriterProcessCompletedHandler does when it copies and clears.
	 */
	private final Map contextData = Collections.synchronizedMap(new HashMap());
	private final List exceptionData = Collections.synchronizedList(new ArrayList());
	private final List processedData = Collections.synchronizedList(new ArrayList());
	private final List failedData = Collections.synchronizedList(new ArrayList());
	private ProcessStatistics processStatistics;
	/**
	 * Volatile, so an interruption set on one thread is seen by tasks on other threads that poll
	 * isInterrupted.
	 */
	private volatile boolean interrupted;
	private Object executionArguments;
	private String initiater;

	public Map getContextData() {
		return contextData;
	}

	public List getExceptionData() {
		return exceptionData;
	}

	public List getProcessedData() {
		return processedData;
	}

	public List getFailedData() {
		return failedData;
	}

	public ProcessStatistics getProcessStatistics() {
		return processStatistics;
	}

	public void setProcessStatistics(ProcessStatistics processStatistics) {
		this.processStatistics = processStatistics;
	}

	public boolean isInterrupted() {
		return interrupted;
	}

	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}

	public Object getExecutionArguments() {
		return executionArguments;
	}

	public void setExecutionArguments(Object executionArguments) {
		this.executionArguments = executionArguments;
	}

	public String getInitiater() {
		return initiater;
	}

	public void setInitiater(String initiater) {
		this.initiater = initiater;
	}
}
