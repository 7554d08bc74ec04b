/*
 * Read-only contract for VA facilities: all of them, only the active ones, or the one with a given
 * station number.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.service.ServiceException;

/**
 * VA facilities.
 */
public interface VAFacilityService {

	public VAFacility[] findAll() throws ServiceException;

	public VAFacility[] findAllActive() throws ServiceException;

	public VAFacility getByStationNumber(String stationNumber) throws ServiceException;
}
