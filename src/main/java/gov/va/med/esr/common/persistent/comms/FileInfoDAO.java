package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;

/**
 * An interface for accessing <code>FileInfo</code> objects to the
 * persistent store (database).
 */
public interface FileInfoDAO extends DAO
{
    /**
     * Gets <code>FileInfo</code> that matches the file info id.
     * @param fileInfoId The id of the file, entity key attribute.
     * @return A <code>FileInfo</code> object, null if none found.
     * @throws DAOException If there is a problem finding the file.
     */
    FileInfo getFileInfoById(BigDecimal fileInfoId) throws DAOException;

}
