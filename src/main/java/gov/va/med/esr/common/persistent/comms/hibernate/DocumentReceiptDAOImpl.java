/*
 * Hibernate access to document receipts and to the directory record used for their files.
 * Single-result lookups share the private helper first, which runs a named query with named
 * parameters. The helper returns the first row or null. List lookups return the query result
 * unchanged. The query names and parameter names are constants not declared in this class.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * Document receipts of a person (by VPID): by id, version, receipt string, all, those of the highest
 * version; the directory in use (flag Y) for the document files.
 */
public class DocumentReceiptDAOImpl extends GenericDAOImpl implements DocumentReceiptDAO {

	private static final long serialVersionUID = -4729143160981526634L;

	private DAOOperations dao;

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}

	public DocumentReceipt findDocumentReceiptById(BigDecimal docId) throws DAOException {
		// Looks up by identifier through a named query rather than a Hibernate get, so a missing
		// id gives null through the first helper.
		return (DocumentReceipt) first(FIND_BY_IDENTIFIER, new String[] { PARAM_IDENTIFIER }, new Object[] { docId });
	}

	public DocumentReceipt findDocumentReceiptByVersion(String personVpid, String versionNumber) throws DAOException {
		// Both the person VPID and the version number are bound as strings; a match needs both.
		return (DocumentReceipt) first(FIND_BY_VERSION, new String[] { PARAM_PERSON_VPID, PARAM_VERSION_NUMBER }, new Object[] { personVpid,
				versionNumber });
	}

	public List findDocumentReceipts(String personVpid) throws DAOException {
		return findByNamedQueryAndNamedParam(FIND_BY_PERSON, PARAM_PERSON_VPID, personVpid);
	}

	public List findLatestDocumentReceipts(String personVpid) throws DAOException {
		// The named query decides which receipts count as the highest version.
		return findByNamedQueryAndNamedParam("DocumentReceipt_Latest", PARAM_PERSON_VPID, personVpid);
	}

	public DocumentReceipt findDocumentReceiptByReceiptString(String receiptString) throws DAOException {
		return (DocumentReceipt) first(FIND_BY_RECEIPT_STRING, new String[] { PARAM_RECEIPT_STRING }, new Object[] { receiptString });
	}

	public Directory getActiveVBRDirectoty() throws DAOException {
		// Binds the literal "Y" to inUse; if several directories match, only the first row is
		// returned.
		return (Directory) first(FIND_ACTIVE_VBR_DIR, new String[] { "inUse" }, new Object[] { "Y" });
	}

	public void deleteDocumentReceipt(DocumentReceipt documentReceipt) throws DAOException {
		// Only the entity key of the argument is used for the delete.
		removeObject(documentReceipt.getEntityKey());
	}

	/**
	 * Returns the first row or null on an empty result; any further rows are ignored.
	 */
	private Object first(String query, String[] names, Object[] values) throws DAOException {
		List found = findByNamedQueryAndNamedParam(query, names, values);
		return found.isEmpty() ? null : found.get(0);
	}
}
