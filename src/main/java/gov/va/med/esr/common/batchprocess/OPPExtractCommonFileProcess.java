/*
 * Runs an OPP common file extract by handing the whole job to a query processor instead of using
 * the superclass's per-page processData. Configuration makes the processor both this process's dao
 * and its worker. At run time the process registers itself on the processor first, so the
 * processor's callbacks reach it, and then completes the run whether or not anything was
 * extracted.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * An OPP common file extract: the query processor scrolls its query and hands each increment to
 * its producer, calling back here for the JobResult and for interruption. The processor is the
 * process's dao; the wiring gives the process the processor's query name and producer.
 */
public class OPPExtractCommonFileProcess extends AbstractOPPExtractBaseProcess {

	/**
	 * Required: afterPropertiesSet rejects null and installs it as the dao.
	 */
	private OPPExtractCommonFileQueryProcessor commonFileQueryProcessor;

	/**
	 * Whether this run extracts anything; the completion is handled either way.
	 */
	protected boolean shouldExecuteProcess() {
		// Always true here; a subclass can override it to skip the extract.
		return true;
	}

	protected void executeProcess(DataProcessExecutionContext context) throws Exception {
		if (shouldExecuteProcess()) {
			// The back-reference must be set before processing starts, so the processor's
			// callbacks reach this process.
			commonFileQueryProcessor.setCommonFileProcess(this);
			commonFileQueryProcessor.processOPPExtractData((DataQueryProcessExecutionContext) context);
		} else if (logger.isInfoEnabled()) {
			logger.info(getProcessName() + " is not executed");
		}
		// Runs whether or not the extract ran, so a skipped run still completes.
		handleDataProcessCompleted(context);
	}

	protected void processData(DataQueryProcessExecutionContext executionContext, List acquiredData) {
		// The processor does the writing, so reaching the superclass's per-page path throws.
		throw new UnsupportedOperationException("The query processor writes the data");
	}

	/**
	 * Saves the statistics so far in the JobResult (called by the query processor).
	 */
	public void updateJobResult(DataQueryProcessExecutionContext context) {
		// The cast selects the inherited overload; without it this method would call itself
		// endlessly.
		updateJobResult((DataProcessExecutionContext) context);
	}

	public void afterPropertiesSet() {
		Validate.notNull(commonFileQueryProcessor, "A commonFileQueryProcessor is needed");
		// Must come before super.afterPropertiesSet, so the superclass's setup runs with the
		// processor already set as dao.
		setDao(commonFileQueryProcessor);
		super.afterPropertiesSet();
	}

	public OPPExtractCommonFileQueryProcessor getCommonFileQueryProcessor() {
		return commonFileQueryProcessor;
	}

	public void setCommonFileQueryProcessor(OPPExtractCommonFileQueryProcessor commonFileQueryProcessor) {
		this.commonFileQueryProcessor = commonFileQueryProcessor;
	}
}
