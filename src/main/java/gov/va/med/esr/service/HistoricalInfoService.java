/*
 * Declares a Serializable history contract extended by HandBookService: one call lists the change
 * times recorded for a person key, the other fetches the HistoricalInfo tied to a single
 * ChangeEvent.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Set;

public interface HistoricalInfoService extends Serializable{

	public Set getHistoryChangeTimes(EntityKey personIdentifier) throws ServiceException;
	public HistoricalInfo getHistoryByChangeTime(ChangeEvent changeEvent) throws ServiceException;	
	
}
