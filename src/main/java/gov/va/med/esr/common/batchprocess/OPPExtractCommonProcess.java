package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

import java.util.List;

/**
 * Common OPP extract process that passes acquired data to the
 * output file producer.
 *
 */
public class OPPExtractCommonProcess extends AbstractOPPExtractBaseProcess {

	protected DataProcessExecutionContext createDataProcessExecutionContext( ) {
		return super.createDataProcessExecutionContext( false );
	}
	
	/**
	 * Each acquired batch is handed unchanged to the configured output file producer.
	 */
	protected void processData(DataQueryProcessExecutionContext executionContext, List acquiredData) {
		
		// Call the producer to generate output file
		this.getOutputFileProducer().generateOutputFile(executionContext, acquiredData);
		
	}
}
