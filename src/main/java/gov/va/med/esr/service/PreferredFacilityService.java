package gov.va.med.esr.service;

import gov.va.med.esr.common.batchprocess.PCMMImportData;
import gov.va.med.fw.service.ServiceException;

/**
 * A person's preferred facilities as primary care (PCMM) assignments set them.
 */
public interface PreferredFacilityService {

	/**
	 * Applies the PCMM record's PCP assignment to the preferred facilities of the person on file.
	 */
	public void processPCMMData(PCMMImportData data) throws ServiceException;
}
