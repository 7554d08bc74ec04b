package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.ExceptionWriterProcessCompletedHandler;

/**
 * Writes the rows of an SSA SSN verification response file that could not be processed: by the
 * process while its tasks run, every time enough has gathered, and at the end of each file.
 */
public class SSNVerificationResponseProcessCompletedHandler extends ExceptionWriterProcessCompletedHandler {
}
