package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.List;

/**
 * An interface for accessing <code>DocumentReceipt</code> objects to the
 * persistent store (database).
 */
public interface DocumentReceiptDAO extends DAO
{
    /**
     * Constants in an interface are implicitly public, static and final. These strings name stored
     * queries and their bind parameters, so each must match the query definition exactly.
     */
    static final String FIND_BY_IDENTIFIER =
            "DocumentReceipt_Identifier";
    /**
     * Bind name used with FIND_BY_IDENTIFIER.
     */
    static final String PARAM_IDENTIFIER = "identifier";
    /**
     * The query behind findDocumentReceiptByVersion.
     */
    static final String FIND_BY_VERSION =
            "DocumentReceipt_Version";
    /**
     * These two bind names match the two arguments of findDocumentReceiptByVersion, vpid first and
     * version second.
     */
    static final String PARAM_PERSON_VPID = "personVpid";
    static final String PARAM_VERSION_NUMBER = "versionNumber";

    /**
     * Bind name paired with FIND_BY_RECEIPT_STRING below.
     */
    static final String PARAM_RECEIPT_STRING = "receiptString";
    static final String FIND_BY_RECEIPT_STRING =
            "DocumentReceipt_findByReceiptString";

    /**
     * Despite the value "DocumentReceipt_All", the constant's name ties it to lookups for a single
     * person.
     */
    static final String FIND_BY_PERSON =
        "DocumentReceipt_All";    

    /**
     * The query behind getActiveVBRDirectoty; its name does not follow the DocumentReceipt_
     * pattern.
     */
    static final String FIND_ACTIVE_VBR_DIR =
            "findActiveVBADirectory";

	
    /**
     * Set the <code>DAOOperations</code> for accessing database.
     * @param dao The <code>DAOOperations</code> instance.
     */
    void setDao(DAOOperations dao);

    /**
     * Finds a <code>DocumentReceipt</code> by the given identifier.
     * @param docId The identifier of the <code>DocumentReceipt</code>.
     * @return A <code>DocumentReceipt</code> object, null if not found.
     * @throws DAOException If there is a problem finding the document.
     */
    DocumentReceipt findDocumentReceiptById(BigDecimal docId) throws DAOException;
    
    /**
     * Finds a <code>DocumentReceipt</code> by the given personVpid 
     * and Version Number.
     * @param personVpid The person's identifier.
     * @param versionNumber The version Number.
     * @return A <code>DocumentReceipt</code> object, null if not found.
     * @throws DAOException If there is a problem finding the document.
     */
    DocumentReceipt findDocumentReceiptByVersion(String personVpid,
                                                 String versionNumber) throws DAOException;
    
    /**
     * Returns all <code>DocumentReceipt</code> for the given personVpid.
     * @param personVpid The person's identifier.
     * @return A <code>List</code> of <code>DocumentReceipt</code> objects.
     * @throws DAOException If there is a problem reading document list.
     */
    List findDocumentReceipts(String personVpid) throws DAOException;
    
    /**
     * Returns a list of latest <code>DocumentReceipt</code> for the given 
     * personVpid.
     * @param personVpid The person's identifier.
     * @return A <code>List</code> of <code>DocumentReceipt</code> objects.
     * @throws DAOException If there is a problem reading the document list.
     */
    List findLatestDocumentReceipts(String personVpid) throws DAOException;
    
    /**
     * Returns the document with the given Receipt String.
     * @param receiptString The string generated for document receipt.
     * @return A <code>DocumentReceipt</code> object, null if not found.
     * @throws DAOException If there is a problem finding the document.
     */
    DocumentReceipt findDocumentReceiptByReceiptString(String receiptString) 
    throws DAOException;	

    /**
     * Finds the currently active VBR directory.
     * @return directory, null if not found.
     * @throws DAOException if there is a problem finding the directory.
     */
    Directory getActiveVBRDirectoty() throws DAOException;

    /**
     * Deletes the given <code>DocumentReceipt</code> from the database.
     * @param documentReceipt The receipt to delete.
     * @throws DAOException If there is a problem deleting the document.
     */
    void deleteDocumentReceipt(DocumentReceipt documentReceipt) 
    throws DAOException;
}
