/*
 * Reads one document file information row by its numeric key.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.esr.common.persistent.comms.FileInfoDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;

/**
 * Document file information by id.
 */
public class FileInfoDAOImpl extends GenericDAOImpl implements FileInfoDAO {

	private static final long serialVersionUID = 6140952853185734207L;

	public FileInfo getFileInfoById(BigDecimal fileInfoId) throws DAOException {
		try {
			// HibernateTemplate.get returns null for an unknown id. Runtime failures from
			// Hibernate are rethrown as DAOException with the id in the message.
			return (FileInfo) getHibernateTemplate().get(FileInfo.class, fileInfoId);
		} catch (RuntimeException e) {
			throw new DAOException("Failed to get file info " + fileInfoId, e);
		}
	}
}
