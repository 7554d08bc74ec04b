/*
 * Declares reading the current and previous export snapshots and the first snapshot on a given
 * date, and inserting a new snapshot.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.ExportSnapshot;
import gov.va.med.fw.persistent.DAOException;

import java.util.Date;

public interface ExportSnapshotDAO
{
    public ExportSnapshot getCurrentSnapshot() throws DAOException;

    public ExportSnapshot getPreviousSnapshot() throws DAOException;

    public ExportSnapshot getFirstSnapshotOnDate(Date date) throws DAOException;

    public void insert(ExportSnapshot snapshot) throws DAOException;
}
