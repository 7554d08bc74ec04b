/*
 * Declares saving a transmission log entry and finding a file name by transaction type.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.CommsTransLog;
import gov.va.med.fw.persistent.DAOException;

public interface CommsTransLogDAO
{
    public void save(CommsTransLog transLog) throws DAOException;

    /**
     * Declares no checked exception, unlike save.
     */
    public String findFileNameByMaxId(String transType);
}
