/*
 * requestReportData runs the steps in a fixed order: preDataRetrieval fills the criteria's dates,
 * getRecords runs the subclass's query for every row, and then every criterion becomes a resource
 * mapping of the configuration. Subclasses supply buildQuery, usually from one of the
 * getNamedQuery variants. The setup's parameters are reached only through StandardReportCriteria,
 * so any other criteria type leaves the dates and the display-by unset.
 */
package gov.va.med.esr.common.report.data.impl;

import gov.va.med.esr.common.model.lookup.ReportFacilityDisplayBy;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.report.data.StandardReportCriteria;
import gov.va.med.fw.persistent.hibernate.AbstractDAOImpl;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.ReportException;
import gov.va.med.fw.report.data.QueryCriteria;
import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.report.data.ReportDataException;
import gov.va.med.fw.report.data.ReportDataService;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

/**
 * Base of the standard report data DAOs. A report's data: the report criteria are derived from the
 * setup's parameters (preDataRetrieval), the configured named query, bound by the subclass
 * (buildQuery), gives the records (a map of the query's column aliases per row), and the criteria
 * become the report's parameters. A DAO that binds other parameters per facility display-by reads
 * the query of that display-by (displayByQueryNames).
 */
public abstract class AbstractStandardReportDataDAOImpl extends AbstractDAOImpl implements ReportDataService {

	private static final long serialVersionUID = 4610381926338126404L;

	private String queryName;
	/**
	 * Maps display-by codes to query names; when it is null, every query is read from queryName.
	 */
	private Map displayByQueryNames;

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	/**
	 * @param displayByQueryNames query names by facility display-by code ("" for none); a code not
	 *        in it reads the query of queryName
	 */
	public void setDisplayByQueryNames(Map displayByQueryNames) {
		this.displayByQueryNames = displayByQueryNames;
	}

	public ReportData requestReportData(ReportConfiguration config) throws ReportException {
		preDataRetrieval(config);
		// Starting at 0 with Integer.MAX_VALUE as the maximum reads every row.
		List records = getRecords(config, 0, Integer.MAX_VALUE);
		// The criteria are copied after the query runs, so values added in preDataRetrieval or by
		// buildQuery are included.
		if (config.getQueryCriteria() instanceof StandardReportCriteria)
			for (Iterator i = ((StandardReportCriteria) config.getQueryCriteria()).getCriteria().entrySet().iterator(); i.hasNext();) {
				Map.Entry criterion = (Map.Entry) i.next();
				config.addResourceMapping(criterion.getKey(), criterion.getValue());
			}
		return new ReportData(records);
	}

	/**
	 * Sets the start and end dates of standard report criteria from the setup's parameters.
	 */
	public void preDataRetrieval(ReportConfiguration config) throws ReportDataException {
		if (config.getQueryCriteria() instanceof StandardReportCriteria) {
			StandardReportCriteria criteria = (StandardReportCriteria) config.getQueryCriteria();
			// The dates are null when there is no setup or parameter set, but they are still
			// added, so the report always gets startDate and endDate.
			criteria.setStartDate(getDate(config, true));
			criteria.setEndDate(getDate(config, false));
		}
	}

	public List getRecords(ReportConfiguration config, int firstRecord, int maxRecord) throws ReportDataException {
		Session session = getSession();
		try {
			Query query = buildQuery(config, session);
			// A subclass returns null when it has no query for the criteria; that becomes a
			// ReportDataException naming the report.
			if (query == null)
				throw new ReportDataException("No query for the criteria of report " + config.getReportID());
			// ALIAS_TO_ENTITY_MAP returns each row as a map from column alias to value.
			return query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).setFirstResult(firstRecord).setMaxResults(maxRecord).list();
		} finally {
			// Released in finally, so the session is given back even when the query fails.
			releaseSession(session);
		}
	}

	protected abstract Query buildQuery(ReportConfiguration config, Session session) throws ReportDataException;

	protected Query getNamedQuery(Session session) {
		return session.getNamedQuery(queryName);
	}

	/**
	 * @return the named query of the setup's facility display-by, else that of queryName
	 */
	protected Query getNamedQuery(Session session, ReportConfiguration config) {
		ReportParameterSet parameters = getParameters(config);
		ReportFacilityDisplayBy displayBy = parameters == null ? null : parameters.getFacilityDisplayBy();
		// A null display-by or code looks up the "" key; a code with no entry, or no map at all,
		// gives null and falls back to queryName.
		String name = displayByQueryNames == null ? null : (String) displayByQueryNames.get(displayBy == null
				|| displayBy.getCode() == null ? "" : displayBy.getCode());
		return session.getNamedQuery(name != null ? name : queryName);
	}

	/**
	 * @return the from date (start) or the to date of the setup's parameters; null without them
	 */
	protected Date getDate(ReportConfiguration config, boolean start) {
		ReportParameterSet parameters = getParameters(config);
		// Without parameters both dates are null, whichever one is asked for.
		return parameters == null ? null : start ? parameters.getFromDate() : parameters.getToDate();
	}

	private ReportParameterSet getParameters(ReportConfiguration config) {
		QueryCriteria criteria = config.getQueryCriteria();
		// Criteria of any other type, or a standard criteria without setup, give null parameters.
		ReportSetup setup = criteria instanceof StandardReportCriteria ? ((StandardReportCriteria) criteria).getReportSetup() : null;
		return setup != null ? setup.getParameterSet() : null;
	}
}
