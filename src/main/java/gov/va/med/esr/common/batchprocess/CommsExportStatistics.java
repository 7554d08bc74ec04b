/*
 * Adds no fields or methods to ProcessStatistics, giving export runs a statistics type of their
 * own.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.ProcessStatistics;

/**
 * Statistics of a CMS letter export run, as a CmsExportCommand returns them.
 */
public class CommsExportStatistics extends ProcessStatistics {
	private static final long serialVersionUID = -2684213092548120163L;
}
