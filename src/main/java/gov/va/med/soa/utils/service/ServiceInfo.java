package gov.va.med.soa.utils.service;

import gov.va.med.soa.utils.enum_.TechnologyType;

/**
 * Adds provider, id, technology, description and an indexed list of locations to the request
 * fields. Indexes refer to the current location list, which sortAvailableLocations replaces.
 */
public interface ServiceInfo extends ServiceInfoRequest
{
	public String getServiceProvider();
	public void setServiceProvider(String provider);

	public int getId();
	public void setId(int newId);

	public TechnologyType getTechnology();
	public String getDescription();

	public void setTechnology( TechnologyType technologyTypeEnum );
	public void setDescription(String description);

	/**
	 * Declared here so every implementation supplies its own text form.
	 */
	public String toString();

	/**
	 * sortAvailableLocations sorts the list of ServiceLocationVO based upon priority,
	 * having a low number with high priority and filters the list to only include
	 * services in the AVAILABLE state.
	 */
	public void sortAvailableLocations();

	/**
	 * getServiceLocation returns the ServiceLocationVO at the given index within
	 * the list of available locations for this service.
	 *
	 * @param index int
	 * @return ServiceLocationVO
	 */
	public ServiceLocationVO getServiceLocation(int index);

	/**
	 * removeServiceLocation removes the ServiceLocationVO at the given index within
	 * the list of available locations for this service.
	 *
	 * @param index int
	 */
	public void removeServiceLocation(int index);
}
