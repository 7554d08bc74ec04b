package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Extends PaginatedSearchService as well as Serializable, so implementations must also meet the
 * paginated search contract; searchPendingSubmissions takes the same SearchQueryInfo type.
 */
public interface VOAApplicationService extends Serializable, PaginatedSearchService{

    /**
     * Save the voaApplication uploaded
     *
     */
    public VOAApplication save(VOAApplication voaApplication) throws ServiceException;


    /**
     * Find VoaAttachment by person ID
     * @param personId
     */
    public List findVoaAttachmentByPersonId(BigDecimal personId) throws ServiceException;


    /**
     * Same lookup as findVoaAttachmentByPersonId but keyed by application ID. Like the other
     * finders here it returns a raw List, so the element type is not fixed by the signature and
     * callers must cast.
     */
    public List findVoaAttachmentByApplicationId(BigDecimal applicationId) throws ServiceException;


    /**
     * Update attachment properties
     * @param attachment
     */
    public void updateAttachmentAttributes(VoaFileAttachment attachment) throws ServiceException;

    /**
     * Update VoaAttachment with ptcpntId processed
     * @param fullQualifiedId
     * @param ptcpntId
     */
    public void updateVoaAttachmentWithPersonId(String fullQualifiedId, BigDecimal ptcpntId) throws ServiceException;


    /**
     * Forward the VOA application.
     *
     * @param applicationId
     * @param user
     */
    public void forwardVOAApplication(BigDecimal applicationId, Person user) throws ServiceException;

    /**
     * Find VOAApplication object by application ID
     *
     * @param applicationId
     */
    public VOAApplication findVoaApplicationByApplicationId(BigDecimal applicationId) throws ServiceException;

    /**
     * Update the VOA Application.
     *
     * @param voaApplication
     */
    public VOAApplication updateVOAApplication(VOAApplication voaApplication) throws ServiceException;


    /**
     * Process the VOA application.
     */

    public Person processVoaApplication(BigDecimal applicationId, Person user) throws ServiceException;

    /**
     * This method obtains pending submissions from the involved VOA applications,
     * given the search criteria selected by the user.
     *
     * @param activeSearchQueryInfo
     * @throws ServiceException
     */
    public List searchPendingSubmissions(SearchQueryInfo activeSearchQueryInfo) throws ServiceException;


    /**
     * Gets the list of the VOA applications to be (re)submitted.
     *
     * @return the list of the VOA applications to submit
     * @throws ServiceException
     */
    public List getResubmissionVOAApplications() throws ServiceException;

    /**
     * Re-submit the given VOA applications.
     *
     * @throws ServiceException
     */
    public void resubmit(List voaAppIds) throws ServiceException;

    /**
     * Resubmit the specified VoaApplication
     * @param application
     */
    public void resubmitVoaApplication(VOAApplication application) throws ServiceException;
}
