/*
 * Prepares the criteria and builds the Hibernate query for a bad-address report from the report
 * setup's parameter set. preDataRetrieval copies the dates, a comma-joined string of the selected
 * facilities' descriptions, and the file type onto a StandardReportCriteria. buildQuery takes the
 * named query and binds the facility identifiers, the from and to dates, the bad-address reason
 * codes and a noVISN flag. Both methods throw ReportDataException when there is no parameter set,
 * and buildQuery also throws when no reason is selected.
 */
package gov.va.med.esr.common.report.data.impl;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.report.ReportBadAddressReason;
import gov.va.med.esr.common.model.report.ReportFacility;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.report.data.StandardReportCriteria;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.data.QueryCriteria;
import gov.va.med.fw.report.data.ReportDataException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

public class AddressReportDataDAOImpl extends AbstractStandardReportDataDAOImpl {

	private static final long serialVersionUID = -5657439440961807171L;

	@Override
	public void preDataRetrieval(ReportConfiguration config)
			throws ReportDataException {
		super.preDataRetrieval(config);
		// assign report parameters to the report criteria
		QueryCriteria reportCriteria = config.getQueryCriteria();
		if (reportCriteria instanceof StandardReportCriteria) {
			StandardReportCriteria criteria = (StandardReportCriteria) reportCriteria;
			ReportSetup setup = criteria.getReportSetup();
			ReportParameterSet parameters = setup != null ? setup
					.getParameterSet() : null;

			if (parameters == null) {
				throw new ReportDataException(
						"Missing report parameters in report "
								+ config.getReportID());
			}

			criteria.setStartDate(getDate(config, true));
			criteria.setEndDate(getDate(config, false));

			// The "visns" criterion holds display text, either the joined facility descriptions or
			// the literal "NO VISN" when no facility is selected.
			String visnNames = "";
			Set visns = parameters.getFacilities();
			if (visns != null && !visns.isEmpty()) {
				ArrayList visnVistaNameList = getVistaNameList(parameters
						.getFacilities());
				// For example, facility descriptions "A" and "B" become the criterion value "A,
				// B".
				visnNames = getItemsAsString(visnVistaNameList);
				criteria.addCriterion("visns", visnNames);
			} else {
				criteria.addCriterion("visns", "NO VISN");
			}

			if (parameters.getFileType() != null) {
				criteria.setFileType(parameters.getFileType().getCode());
			}
		}
	}

	/**
	 * Returns the description of each facility whose lookup is set, in the set's iteration order;
	 * a null set gives an empty list.
	 */
	private ArrayList getVistaNameList(Set facilities) {
		Iterator i = (facilities != null ? facilities.iterator() : null);
		ArrayList vistaNameList = new ArrayList();
		while ((i != null && i.hasNext())) {
			ReportFacility rFacility = (ReportFacility) i.next();
			if (rFacility != null && rFacility.getLookup() != null) {
				vistaNameList.add(rFacility.getFacility().getDescription());
			}
		}
		return vistaNameList;
	}

	/**
	 * The first item is appended without a separator and each later item gets a leading ", ", so
	 * [x, y, z] becomes "x, y, z" and an empty list gives "".
	 */
	private String getItemsAsString(ArrayList facilities) {
		Iterator i = (facilities != null ? facilities.iterator() : null);

		StringBuffer sBuf = new StringBuffer();
		if (i.hasNext()) {
			String rFacility = (String) i.next();
			sBuf.append(rFacility);
		}
		while (i.hasNext()) {
			sBuf.append(", ");
			String rFacility = (String) i.next();
			sBuf.append(rFacility);
		}

		return sBuf.toString();
	}

	@Override
	protected Query buildQuery(ReportConfiguration config, Session session)
			throws ReportDataException {
		QueryCriteria reportCriteria = config.getQueryCriteria();
		Query query = null;
		// typecast the report criteria to StandardReportCriteria
		if (reportCriteria instanceof StandardReportCriteria) {
			query = getNamedQuery(session);
			StandardReportCriteria criteria = (StandardReportCriteria) reportCriteria;
			ReportSetup setup = criteria.getReportSetup();
			ReportParameterSet parameters = setup != null ? setup
					.getParameterSet() : null;
			if (parameters == null) {
				throw new ReportDataException(
						"Missing report parameters in report "
								+ config.getReportID());
			}

			// Unlike the criterion built in preDataRetrieval, this list holds facility identifiers
			// rather than descriptions, for binding to the query.
			List visns = new ArrayList();

			Set facilities = parameters.getFacilities();
			if (facilities != null && !facilities.isEmpty()) {
				
				for ( Iterator i = facilities.iterator(); i.hasNext(); ) {
					VAFacility facility = ((ReportFacility)i.next()).getFacility();
					visns.add(facility.getIdentifier());
				}
			}

			Set reasons = parameters.getBadAddressReasons();
			Iterator i = (reasons != null ? reasons.iterator() : null);
			Collection list = new ArrayList();

			while ((i != null && i.hasNext())) {
				ReportBadAddressReason reason = (ReportBadAddressReason) i
						.next();
				list.add(reason.getLookup().getCode());
			}

			Object[] codes = list.toArray();

			// toArray never returns null, so this check fires only when no bad-address reason was
			// selected.
			if (codes == null || codes.length <= 0) {
				throw new ReportDataException(
						"Missing address reason codes in report "
								+ config.getReportID());
			}
			// When no facility is selected, a single -1 is bound so that the visns list parameter
			// still has a value.
			if (visns.isEmpty()) {
				visns.add(new BigDecimal(-1));
			}
			query.setParameterList("visns", visns);
			query.setDate("startDate", parameters.getFromDate());
			query.setDate("endDate", parameters.getToDate());
			query.setParameterList("reason", codes);
			// The flag is bound as the literal string "noVISN" or "VISN"; how it filters rows is
			// decided inside the named query.
			if (parameters.isNoVISNPresent()) {
				query.setString("noVISN", "noVISN");
			} else {
				query.setString("noVISN", "VISN");
			}

		}
		// Null when the criteria is not a StandardReportCriteria, since no named query is fetched
		// in that case.
		return query;
	}
}
