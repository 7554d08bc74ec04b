/*
 * Gives every OPP extract process its execution context and its statistics, and removes the
 * previous output file at the start of a run unless the run appends. Subclasses inherit the
 * producer property and the OPPExtractProcessStatistics type, so their counts all land in the same
 * kind of object.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;

/**
 * Base of the OPP extract processes: a paged query whose rows an output file producer writes,
 * counted in OPPExtractProcessStatistics under an OPPExtractExecutionContext.
 */
public abstract class AbstractOPPExtractBaseProcess extends AbstractDataQueryIncrementalProcess {

	/**
	 * Injected producer; only an AbstractOPPExtractOutputFileProducer exposes the writer whose
	 * file is removed.
	 */
	private OPPExtractOutputFileProducer outputFileProducer;

	/**
	 * The default never appends, so every context created this way first removes the old output
	 * file.
	 */
	protected DataProcessExecutionContext createDataProcessExecutionContext() {
		return createDataProcessExecutionContext(false);
	}

	/**
	 * Unless the run appends, the producer's previous output file is removed, so each run writes a
	 * new file.
	 */
	protected DataProcessExecutionContext createDataProcessExecutionContext(boolean appendToOutputFile) {
		// For any other producer type the instanceof check skips the delete, and that file stays
		// as it was.
		if (!appendToOutputFile && outputFileProducer instanceof AbstractOPPExtractOutputFileProducer)
			((AbstractOPPExtractOutputFileProducer) outputFileProducer).getOutputFileWriter().getFileSystemResource(null).getFile().delete();
		OPPExtractExecutionContext context = new OPPExtractExecutionContext();
		// Statistics are put on the context so counts made during the run go into an
		// OPPExtractProcessStatistics.
		context.setProcessStatistics(createProcessStatistics());
		return context;
	}

	protected ProcessStatistics createProcessStatistics() {
		return new OPPExtractProcessStatistics();
	}

	public OPPExtractOutputFileProducer getOutputFileProducer() {
		return outputFileProducer;
	}

	public void setOutputFileProducer(OPPExtractOutputFileProducer outputFileProducer) {
		this.outputFileProducer = outputFileProducer;
	}
}
