package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.List;

/**
 * An interface for accessing <code>AacLetterRequest</code> objects to the
 * persistent store (database).
 */
public interface AacLetterRequestDAO extends DAO
{
    /**
     * Set the <code>DAOOperations</code> for accessing database.
     * @param dao The <code>DAOOperations</code> instance.
     */
    void setDao(DAOOperations dao);

    /**
     * Finds a <code>AacLetterRequest</code> by the given identifier.
     * @param requestId identifier of the <code>AacLetterRequest</code>.
     * @return An <code>AacLetterRequest</code> object, null if not found.
     * @throws DAOException if there is a problem finding the request.
     */
    AacLetterRequest findAacLetterRequestById(BigDecimal requestId) throws DAOException;

    /**
     * Finds a <code>AacLetterRequest</code> by the given unique code.
     * @param unqCode identifier of the <code>AacLetterRequest</code>.
     * @return An <code>AacLetterRequest</code> object, null if not found.
     * @throws DAOException if there is a problem finding the request.
     */
    AacLetterRequest findAacLetterRequestByUniqueCode(String unqCode) throws DAOException;

    /**
     * Finds a list of <code>AacLetterRequest</code> by the given party id.
     * @param partyId identifier of the <code>AacLetterRequest</code>.
     * @return A <code>List</code> of <code>AacLetterRequest</code> objects.
     * @throws DAOException if there is a problem finding the list of requests.
     */
    List findAacLetterRequestByPartyId(BigDecimal partyId) throws DAOException;

    /**
     * Finds a list of <code>AacLetterRequest</code> between start and end id.
     * @param startRequestId starting id of the <code>AacLetterRequest</code>.
     * @param endRequestId ending id of the <code>AacLetterRequest</code>.
     * @return A <code>List</code> of <code>AacLetterRequest</code> objects.
     * @throws DAOException if there is a problem finding the list of requests.
     */
    List findAacLetterRequestBetweenRequestIds(BigDecimal startRequestId,
                                               BigDecimal endRequestId)
            throws DAOException;

    /**
     * Finds a "batch" of <code>AacLetterRequest</code> between start and end id.
     * @param startRequestId   starting id of the <code>AacLetterRequest</code>.
     * @param endRequestId     ending id of the <code>AacLetterRequest</code>.
     * @param batchSize        the size of  "the batch".
     * @return A <code>List</code> of <code>AacLetterRequest</code> objects.
     * @throws DAOException if there is a problem finding the list of requests.
     */
    List findAacLetterRequestBetweenRequestIdsByBatch(BigDecimal startRequestId,
                                               BigDecimal endRequestId,int batchSize)
            throws DAOException;

    /**
     * Finds a list of <code>AacLetterRequest</code> by the given log id.
     * @param logId identifier of the log entry.
     * @return A <code>List</code> of <code>AacLetterRequest</code> objects.
     * @throws DAOException if there is a problem finding the list of requests.
     */
    List findAacLetterRequestsByLogId(BigDecimal logId) throws DAOException;

    /**
     * Saves the given <code>AacLetterRequest</code> to the database.
     * @param aacLetterRequest <code>AacLetterRequest</code> object to save.
     * @throws DAOException if there is a problem saving the request.
     */
    void insert(AacLetterRequest aacLetterRequest) throws DAOException;

    /**
     * Deletes the given <code>AacLetterRequest</code> from the database.
     * @param aacLetterRequest <code>AacLetterRequest</code> object to delete.
     * @throws DAOException if there is a problem deleting the request.
     */
    void deleteById(AacLetterRequest aacLetterRequest) throws DAOException;

    /**
     * Merges the given <code>AacLetterRequest</code> in to the database.
     * @param aacLetterRequest <code>AacLetterRequest</code> object to merge.
     * @throws DAOException if there is a problem merging the request.
     */
    void mergeObject(AacLetterRequest aacLetterRequest) throws DAOException;

    /**
     * Retrieves all CMS letter requests.
     * @return A <code>List</code> of <code>AacLetterRequest</code> objects.
     * @throws DAOException if there is a problem finding the requests.
     */
    List findCmsLetterRequests() throws DAOException;

}
