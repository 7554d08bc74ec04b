/*
 * Bean of criteria for pending VOA submissions, built on the framework's pagination query type,
 * with one untyped list of application ids.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Search criteria for pending VOA submissions, optionally limited to the given application ids.
 */
public class VOASearchCriteria extends SearchQueryInfo {

	private static final long serialVersionUID = 6107386227410617731L;

	private List applicationIds;

	public List getApplicationIds() {
		return applicationIds;
	}

	public void setApplicationIds(List applicationIds) {
		this.applicationIds = applicationIds;
	}
}
