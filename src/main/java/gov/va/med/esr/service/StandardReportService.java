package gov.va.med.esr.service;

import gov.va.med.esr.common.report.data.CommonExtractFileCriteria;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

/**
 * Standard reports the processes generate.
 */
public interface StandardReportService {

	/**
	 * Generates the report of an OPP extract run, as the user, from the counts of the criteria.
	 */
	public void generateOPPReport(UserPrincipal user, CommonExtractFileCriteria criteria) throws ServiceException;
}
