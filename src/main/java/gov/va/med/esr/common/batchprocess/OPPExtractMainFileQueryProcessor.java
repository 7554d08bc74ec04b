/*
 * Interface for a DAO that runs the OPP main-file extract query for an execution context, may
 * throw DAOException, and takes its main-file process.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

public interface OPPExtractMainFileQueryProcessor extends DAOOperations {
	void processOPPExtractData(DataQueryProcessExecutionContext executionContext)throws DAOException;
	
	void setMainFileProcess(OPPExtractMainFileProcess mainFileProcess);
}
