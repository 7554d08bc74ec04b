/*
 * Mutable bean of search options for the identity index, filled by the caller through setters;
 * both flags default to false and the strings to null until set.
 */
package gov.va.med.esr.service.impl;

import java.io.Serializable;

/**
 * Options of an identity index search: an extended search carrying the data enterer's values, the
 * token the index hands back for the search, and whether the searched person is to be added.
 */
public class IdMSearchInfo implements Serializable {

	private static final long serialVersionUID = -1805331950466457306L;

	/**
	 * Nothing in this class ties the data enterer fields to this flag; they are stored whether it
	 * is true or not.
	 */
	private boolean extendedSearch;
	private String dataEntererExtension;
	private String dataEntererFamilyName;
	private String dataEntererGivenName;
	/**
	 * Both searchWithCompositeCall methods of IdmWebServiceDelegate write a fresh random UUID here
	 * on every call, replacing any value the caller set, so read it after the search.
	 */
	private String searchToken;
	private boolean addPersonExplicit;

	public boolean isExtendedSearch() {
		return extendedSearch;
	}

	public void setExtendedSearch(boolean extendedSearch) {
		this.extendedSearch = extendedSearch;
	}

	public String getDataEntererExtension() {
		return dataEntererExtension;
	}

	public void setDataEntererExtension(String dataEntererExtension) {
		this.dataEntererExtension = dataEntererExtension;
	}

	public String getDataEntererFamilyName() {
		return dataEntererFamilyName;
	}

	public void setDataEntererFamilyName(String dataEntererFamilyName) {
		this.dataEntererFamilyName = dataEntererFamilyName;
	}

	public String getDataEntererGivenName() {
		return dataEntererGivenName;
	}

	public void setDataEntererGivenName(String dataEntererGivenName) {
		this.dataEntererGivenName = dataEntererGivenName;
	}

	public String getSearchToken() {
		return searchToken;
	}

	public void setSearchToken(String searchToken) {
		this.searchToken = searchToken;
	}

	public boolean isAddPersonExplicit() {
		return addPersonExplicit;
	}

	public void setAddPersonExplicit(boolean addPersonExplicit) {
		this.addPersonExplicit = addPersonExplicit;
	}
}
