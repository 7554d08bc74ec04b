/*
 * Exposes VA facilities from the lookup service, turning the returned lists into typed arrays; the
 * two list methods call different lookup methods, and a station number returns a single facility.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.service.VAFacilityService;
import gov.va.med.fw.service.ServiceException;

public class VAFacilityServiceImpl extends AbstractRuleAwareServiceImpl implements VAFacilityService {

	
	/**
	 * Default Constructor
	 */
	public VAFacilityServiceImpl() {
	}

	

	/**
	 * Retrieve all VAFacilitys.
	 */
	public VAFacility[] findAll() throws ServiceException {
		// Passing a zero-length VAFacility array makes toArray allocate a correctly typed array,
		// so the cast succeeds.
		return (VAFacility[])getLookupService().getAllVaFacilitys().toArray((new VAFacility[]{}));
	}


	/**
	 * Retrieve the active VAFacilitys.
	 */
	public VAFacility[] findAllActive() throws ServiceException {
		return (VAFacility[])getLookupService().findAll(VAFacility.class).toArray((new VAFacility[]{}));
	}

	
	public VAFacility getByStationNumber(String stationNumber) throws ServiceException {
		return getLookupService().getVaFacilityByStationNumber(stationNumber);
	}
	
	
}
