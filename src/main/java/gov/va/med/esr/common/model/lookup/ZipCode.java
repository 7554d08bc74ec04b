/*
 * Represents a zip code lookup tied to one state and one county and to a set of cities.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

import java.util.HashSet;
import java.util.Set;

/**
 * Lookup for zip code.
 */
public class ZipCode extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1023073109150244909L;

	private String zipCode;
	private State state;
	private County county;
	/**
	 * Starts as an empty HashSet so addCity works on a new instance; after setCities(null),
	 * addCity would throw NullPointerException.
	 */
	private Set cities = new HashSet();

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public County getCounty() {
		return county;
	}

	public void setCounty(County county) {
		this.county = county;
	}

	public Set getCities() {
		// Returns the live set, not a copy, so changes a caller makes show up in this entity.
		return cities;
	}

	public void setCities(Set cities) {
		this.cities = cities;
	}

	public void addCity(City city) {
		cities.add(city);
	}
}
