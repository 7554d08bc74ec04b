/*
 * Describes one place where a service can be reached: its endpoint strings, credentials, state,
 * priority and id. getTarget picks the address to use, and toString prints the fields with the
 * credential masked. ServiceInfoVO sorts these by priority and keeps only AVAILABLE ones.
 */
package gov.va.med.soa.utils.service;

import gov.va.med.soa.utils.enum_.ServiceStateEnum;

import java.io.Serializable;

public class ServiceLocationVO implements Serializable
{
	protected String url = "default";
	protected String provider = "default";
	protected String location = "default";
	protected String principal = "default";
	protected String credential = "default";
	/**
	 * A new location starts as UNKNOWN, so ServiceInfoVO.sortAvailableLocations drops it until
	 * setState marks it AVAILABLE.
	 */
	protected ServiceStateEnum state = ServiceStateEnum.UNKNOWN;
	protected String factoryLocation = "default";
	/**
	 * Lower numbers come first when ServiceInfoVO sorts locations, and equal priorities keep their
	 * original order.
	 */
	protected int priority = 0;
	protected int locationId = 0;

	public ServiceLocationVO()
	{
	}

	public ServiceStateEnum getState() {
		return state;
	}

	public void setState(ServiceStateEnum state) {
		this.state = state;
	}




	public String getUrl() {
		return url;
	}

	public String getLocation() {
		return location;
	}

	public String getProvider() {
		return provider;
	}

	public String getPrincipal() {
		return principal;
	}


	public String getCredential() {
		return credential;
	}


	public String getFactoryLocation() {
		return factoryLocation;
	}

	public int getPriority() {
		return priority;
	}

	public int getLocationId() {
		return locationId;
	}


	public void setUrl(String url) {
		this.url = url;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public void setFactoryLocation(String factoryLocation) {
		this.factoryLocation = factoryLocation;
	}

	public void setPriority(int newPriority)
	{
		this.priority = newPriority;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}


	/**
	 * getTarget returns the location when one is set, otherwise the URL.
	 */
	public String getTarget()
	{
		// A location that is null, empty or only whitespace, such as "  ", falls back to the URL,
		// which is returned as is; otherwise the location is returned untrimmed.
		String loc = "";
		if ( (this.getLocation() != null)
				&& (this.getLocation().trim().length() > 0) )
			loc = this.getLocation();
		else
			loc = this.getUrl();

		return loc;
	}


	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("\t\tLocation ID: ").append(this.locationId);
		buf.append("\n\t\tPriority: ").append(this.priority);
		buf.append("\n\t\tURL: ").append(this.url);
		buf.append("\n\t\tProvider: ").append(this.provider);
		buf.append("\n\t\tLocation: ").append(this.location);
		// If setState(null) was called, this line throws NullPointerException.
		buf.append("\n\t\tService State: ").append(this.state.toString());
		buf.append("\n\t\tFactory Location: ").append(this.factoryLocation);
		buf.append("\n\t\tPrincipal: ").append(this.principal);
		// The credential itself is never printed: only "null" or a fixed mask shows whether one is
		// set.
		buf.append("\n\t\tCredential: ").append(this.credential == null ? "null" : "********");

		return buf.toString();
	}
}
