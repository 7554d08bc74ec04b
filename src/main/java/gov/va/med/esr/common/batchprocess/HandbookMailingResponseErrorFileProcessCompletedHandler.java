/*
 * Names the exception file written when a handbook mailing error file run completes, using the
 * name of the input file that was processed.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.ExceptionWriterProcessCompletedHandler;

public class HandbookMailingResponseErrorFileProcessCompletedHandler  extends ExceptionWriterProcessCompletedHandler{


	public HandbookMailingResponseErrorFileProcessCompletedHandler() {
		super();
	}

	@Override
	protected Object getExceptionFileNameSuffixData(DataProcessExecutionContext context) {
        // Assumes a file-based context; any other context type throws ClassCastException.
        DataFileProcessExecutionContext ctxt = (DataFileProcessExecutionContext)context;
        return ctxt.getCurrentFile().getName();
	}

}
