package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.ExportSnapshot;
import gov.va.med.esr.common.persistent.comms.ExportSnapshotDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

/**
 * Letter export snapshots: the newest (current), the one before it (previous), the first of a day.
 */
public class ExportSnapshotDAOImpl extends GenericDAOImpl implements ExportSnapshotDAO {

	private static final long serialVersionUID = 3512009782364189126L;

	public ExportSnapshot getCurrentSnapshot() throws DAOException {
		return latest(0);
	}

	public ExportSnapshot getPreviousSnapshot() throws DAOException {
		return latest(1);
	}

	public ExportSnapshot getFirstSnapshotOnDate(Date date) throws DAOException {
		Date day = DateUtils.truncate(date, java.util.Calendar.DATE);
		List found = find("exportSnapshotQuery_between", new String[] { "from", "to" }, new Object[] { day, DateUtils.addDays(day, 1) }, 0, 1, 0);
		return found.isEmpty() ? null : (ExportSnapshot) found.get(0);
	}

	public void insert(ExportSnapshot snapshot) throws DAOException {
		saveObject(snapshot);
	}

	private ExportSnapshot latest(int index) throws DAOException {
		List found = find("exportSnapshotQuery_latest", null, null, index, 1, 0);
		return found.isEmpty() ? null : (ExportSnapshot) found.get(0);
	}
}
