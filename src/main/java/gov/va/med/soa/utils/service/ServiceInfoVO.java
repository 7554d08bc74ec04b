package gov.va.med.soa.utils.service;

import gov.va.med.soa.utils.enum_.ServiceStateEnum;
import gov.va.med.soa.utils.enum_.TechnologyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Value Object that encapsulates the data describing a service that is 
 * exposed to the SOA-platform
 */
public class ServiceInfoVO extends ServiceInfoRequestVO implements ServiceInfo
{
	static final long serialVersionUID = -6019806629605466435L;

	protected int id = -1;
	protected String description = "default";
	protected TechnologyType technology = TechnologyType.UNKNOWN;
	protected String serviceProvider = "default";


	/**
	 * Holds only ServiceLocationVO; other element types make the casts in toString and
	 * sortAvailableLocations throw ClassCastException.
	 */
	protected ArrayList locations = new ArrayList();	// value type: ServiceLocationVO

	public ServiceInfoVO()
	{
	}


	/**
	 * Each location is appended after a blank line. A null technology makes this throw.
	 */
	public String toString()
	{
		/* get the super's service representation */
		StringBuffer buf = new StringBuffer(super.toString() );

		buf.append("\n\tDescription: ").append(description);
		buf.append("\n\tTechnology: " ).append(technology.toString());

		buf.append("\n\tLocations:");
		Iterator iter = locations.iterator();
		while ( iter.hasNext() == true )
		{
			ServiceLocationVO location = (ServiceLocationVO)iter.next();
			buf.append("\n\n").append(location.toString());
		}

		return buf.toString();
	}

	
	/******************************************************************************************************************
	 * 
	 * Basic method definitions
	 * 
	 *****************************************************************************************************************/
	public TechnologyType getTechnology() {
		return technology;
	}

	public void setTechnology(TechnologyType technologyTypeEnum) {
		this.technology = technologyTypeEnum;
	}

	public void setTechnology(String technologyType) {
		this.technology = TechnologyType.fromString(technologyType);
	}


	public String getDescription() {
		return description;
	}

    public void setDescription(String description) {
        this.description = description;
    }
    
    public int getId() {
		return id;
	}
    
    public void setId( int newId )
    {
    	this.id = newId;
    }


	
	public String getServiceProvider()
	{
		return this.serviceProvider;
	}
	
	public void setServiceProvider( String newProvider )
	{
		this.serviceProvider = newProvider;
	}
	
	
	/**
	 * Returns the list itself, so caller edits change this object. The reference goes stale after
	 * setLocations or sortAvailableLocations replaces the list.
	 */
	public Collection getLocations() {
        return locations;
	}
	/**
	 * Copies into a new list, so later changes to the argument are not seen. A null argument
	 * throws from addAll.
	 */
	public void setLocations(Collection newLocations) {
		this.locations = new ArrayList();
		this.locations.addAll(newLocations);
	}

	public void addLocation(ServiceLocationVO newLocation) {
		if(this.locations == null){
			this.locations = new ArrayList();		
		}
		this.locations.add(newLocation);
	}


	/**
	 * sortAvailableLocations sorts the list of ServiceLocationVO based upon priority,
	 * having a low number with high priority and filters the list to only include
	 * services in the AVAILABLE state.
	 */
	public void sortAvailableLocations()
	{
		// Keyed by priority, so iteration is in ascending order. Locations sharing a priority
		// are kept together in the order they were read.
		TreeMap sortedList = new TreeMap();

		if (this.locations != null)
		{
			for ( int i = 0; i < this.locations.size(); i++ )
			{
				ServiceLocationVO si = (ServiceLocationVO)this.locations.get(i);
				ServiceStateEnum state = si.getState();
				// Locations with a null state are dropped, like any state other than AVAILABLE.
				if ( state != null )
				{
					if ( state.equals(ServiceStateEnum.AVAILABLE) )
					{
						Integer key = new Integer( si.getPriority() );
						ArrayList same = (ArrayList)sortedList.get( key );
						if ( same == null )
						{
							same = new ArrayList();
							sortedList.put( key, same );
						}
						same.add( si );
					}
				}

			}
			
		}
		
		// Always replaces the list, leaving it empty when there were no locations or none were
		// AVAILABLE.
		this.locations = new ArrayList();
		Iterator groups = sortedList.values().iterator();
		while ( groups.hasNext() )
			this.locations.addAll( (Collection)groups.next() );
	}


	/**
	 * getServiceLocation returns the ServiceLocationVO at the given index within
	 * the list of available locations for this service.
	 *
	 * @param index int
	 * @return ServiceLocationVO
	 */
	public ServiceLocationVO getServiceLocation(int index)
	{
		// Index 0 is the highest priority only after sortAvailableLocations. An out-of-range index
		// throws IndexOutOfBoundsException.
		return (ServiceLocationVO)this.locations.get(index);
	}


	/**
	 * removeServiceLocation removes the ServiceLocationVO at the given index within
	 * the list of available locations for this service.
	 *
	 * @param index int
	 */
	public void removeServiceLocation(int index)
	{
		// Shifts later locations down by one, so indexes held by callers move.
		this.locations.remove(index);
	}
}
