package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.AbstractDataProcess;

/**
 * The process that starts a CMS letter export; a CmsExportCommand runs the export for it in its
 * execution context. Nothing in the code says how it gathers its data, so it stays abstract.
 */
public abstract class InitiateCMSLetterExportProcess extends AbstractDataProcess {
}
