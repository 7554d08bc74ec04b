/*
 * Interface for a DAO that runs the OPP extract query for an execution context, working with an
 * assigned common-file process.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.persistent.DAOOperations;

public interface OPPExtractCommonFileQueryProcessor extends DAOOperations {
	void processOPPExtractData(DataQueryProcessExecutionContext executionContext);
	
	void setCommonFileProcess(OPPExtractCommonFileProcess commonFileProcess);

}
