package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.ExceptionWriterProcessCompletedHandler;

/**
 * Writes the exception data of a PCMM import: by the process while its tasks run, every time
 * enough has gathered, and at the end of each file.
 */
public class PCMMImportProcessCompletedHandler extends ExceptionWriterProcessCompletedHandler {
}
