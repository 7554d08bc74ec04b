package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

import java.util.List;

/**
 * OPPExtractOutputFileProducer - This interface is to include signature method 
 * for producing the extract output file by implementing class.
 */

public interface OPPExtractOutputFileProducer 
{

	/**
	 * outputFileData holds the rows to write for this call.
	 */
	public void generateOutputFile(DataQueryProcessExecutionContext context, List outputFileData);

}
