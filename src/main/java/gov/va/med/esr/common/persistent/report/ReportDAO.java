package gov.va.med.esr.common.persistent.report;

import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.model.report.SimpleCompletedReport;
import gov.va.med.esr.service.CompletedReportsSearchQueryInfo;
import gov.va.med.esr.service.ReportFilterSearchQueryInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.security.UserPrincipal;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Persistence operations for report setups and completed reports. Implementations must be
 * serializable because the interface extends Serializable. Lists are raw, and each method's
 * documentation names the element type. Lookups by identifier return null when nothing matches and
 * do not throw. Only the two search methods declare MaxRecordsExceededException. Every other
 * failure comes back as a DAOException. The search methods take different query info types:
 * completed reports are filtered by CompletedReportsSearchQueryInfo, and scheduled reports by
 * ReportFilterSearchQueryInfo. The count map returned by getActiveInactiveReportsCount is not
 * guaranteed to hold both counts, so callers should check each key before reading it.
 */
public interface ReportDAO
    extends Serializable, DAOOperations
{
	/**
	 * Get the List of ReportSetup objects for the specified user.
	 * @param userPrincipal the user principal object identifying the user
	 * @return the List of ReportSetup objects associated to the user, an empty List if none were found
	 * @throws DAOException on error
	 */
	public List getReportSetups(UserPrincipal userPrincipal) throws DAOException;

	/**
	 * Get the ReportSetup object having the specified idnetifier
	 * @param identifier the identifier of the object to be returned
	 * @return the object found, null if not found
	 * @throws DAOException on error
	 */
	public ReportSetup getReportSetup(EntityKey identifier)throws DAOException;

	/**
	 * Saves the ReportSetup to the database.
	 * @param reportSetup the ReportSetup object to save
	 * @throws DAOException on error
	 */
	public void saveReportSetup(ReportSetup reportSetup)throws DAOException;

    /**
     * Deletes the record with the specified identifier
     *
     * @param identifier the identifier of the record
     * @throws DAOException on error
     */
    public void deleteReportSetup(EntityKey identifier) throws DAOException;

    /**
     * Get the List of CompletedReport objects for the specified user.
     * @param userPrincipal the user principal object identifying the user
     * @return the List of CompletedReport objects associated to the user, an empty List if none were found
     * @throws DAOException on error
     */
    public List getCompletedReports(UserPrincipal userPrincipal) throws DAOException;

    /**
     * Get the CompletedReport object having the specified idnetifier
     * @param identifier the identifier of the object to be returned
     * @return the object found, null if not found
     * @throws DAOException on error
     */
    public CompletedReport getCompletedReport(EntityKey identifier)throws DAOException;

    /**
     * Saves the CompletedReport to the database.
     * @param completedReport the CompletedReport object to save
     * @throws DAOException on error
     */
    public void saveCompletedReport(CompletedReport completedReport)throws DAOException;

    /**
     * Search for completed reports.
     * @param searchCriteriaInfo the search criteria
     * @return List of matching completed reports
     * @throws DAOException on error
     * @throws MaxRecordsExceededException if too many records match
     */
    public List searchCompletedReports(final CompletedReportsSearchQueryInfo searchCriteriaInfo) throws DAOException, MaxRecordsExceededException;

    /**
     * Search for scheduled reports.
     * @param searchCriteriaInfo the search criteria
     * @return List of matching scheduled reports
     * @throws DAOException on error
     * @throws MaxRecordsExceededException if too many records match
     */
    public List searchScheduledReports(final ReportFilterSearchQueryInfo searchCriteriaInfo) throws DAOException, MaxRecordsExceededException;

    /**
     * Deletes the completed report with the specified identifier
     *
     * @param identifier the identifier of the record
     * @throws DAOException on error
     */
    public void deleteCompletedReport(EntityKey identifier) throws DAOException;

    /**
     * Get the SimpleCompletedReport object having the specified idnetifier
     * @param identifier the identifier of the object to be returned
     * @return the object found, null if not found
     * @throws DAOException on error
     */
    public SimpleCompletedReport getSimpleCompletedReport(EntityKey identifier)throws DAOException;

    /**
     * Get the List of StandardReport objects with complated reports.
     * @return the List of StandardReport objects with completed reports, an empty List if none were found
     * @throws DAOException on error
     */
    public List getDistinctStandardReports() throws DAOException;

    /**
     * Get Map of active and inactive reports count
     * @return the Map of active and inactive reports
     * @throws DAOException on error
     */
    public Map getActiveInactiveReportsCount() throws DAOException;

    /**
     * Get the List of ReportExportType objects with complated reports.
     * @return the List of ReportExportType objects with completed reports, an empty List if none were found
     * @throws DAOException on error
     */
    public List getDistinctReportExportTypes() throws DAOException;

}
