package gov.va.med.esr.common.persistent.history;

import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/** 
 * Used by History Enabled services
 */
public interface HistoryDAO extends Serializable {

	/**
	 * @param entityKey of historical event in the new model / history table
	 * @return 1 or more history change events for the specified entity
	 */
	public Set getHistoryChangeTimes(EntityKey entityKey) throws DAOException;

	/**
	 * @param changeEvent of historical event in the new model
	 * @return a HistoricalInfo object for the specified change time
	 */
	public HistoricalInfo getHistoryByChangeTime(ChangeEvent changeEvent) throws DAOException;

    /**
     * Returns entities for which the most recent record_modified operation
     * was a delete, meaning that the record was deleted at the date specifed
     * by the most recent record_modified_date.
     */
    public List getDeletedEntities (Class entityClass) throws DAOException;

}
