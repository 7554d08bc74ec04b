package gov.va.med.esr.common.report.data.impl;

import gov.va.med.esr.common.model.lookup.ReportEligibilityFactorLU;
import gov.va.med.esr.common.model.lookup.ReportFacilityDisplayBy;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.report.ReportEligibilityFactor;
import gov.va.med.esr.common.model.report.ReportFacility;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.report.data.StandardReportCriteria;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.data.QueryCriteria;
import gov.va.med.fw.report.data.ReportDataException;
import gov.va.med.fw.util.StopWatchLogger;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Builds the EED10 query. It chooses between an as-of date and a date range, VISN or facility
 * filtering, and optional eligibility factors. List parameters always get at least one value.
 */
public class EED10ReportDataDAOImpl extends AbstractStandardReportDataDAOImpl {

	private static final long serialVersionUID = -5657439440961807171L;

	/**
	 * A facility list longer than this is split across the two list parameters.
	 */
	private static final int MAX_VALUES_IN_LIST = 1000;

	@Override
	public void preDataRetrieval(ReportConfiguration config)
			throws ReportDataException {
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

			Date asOfdate = parameters.getAsOfDate();
			if (asOfdate != null) {
				criteria.addCriterion("asOfDate", asOfdate);
				// The as-of date and the start/end range are exclusive. Setting one clears the
				// other in the criteria.
				criteria.setStartDate(null);
				criteria.setEndDate(null);
			} else {
				criteria.addCriterion("asOfDate", null);
				criteria.setStartDate(getDate(config, true));
				criteria.setEndDate(getDate(config, false));
			}

		}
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

			Date startDate = parameters.getFromDate();
			Date endDate = parameters.getToDate();
			Date asOfdate = parameters.getAsOfDate();
			// If as of date is entered, pass it in as the ending date
			// with no start date.
			if (asOfdate != null) {
				// In as-of mode the query gets no start date. The as-of date is bound as endDate,
				// with the flag set to "Y".
				query.setString("asOfDateFlag", "Y");
				query.setDate("startDate", null);
				query.setDate("endDate", asOfdate);
			} else {
				query.setString("asOfDateFlag", "N");
				query.setDate("startDate", startDate);
				query.setDate("endDate", endDate);
			}

			ReportFacilityDisplayBy facilityDisplayBy = parameters
					.getFacilityDisplayBy();

			if (facilityDisplayBy != null
					&& StringUtils.isNotEmpty(facilityDisplayBy.getCode())) {
				// Only an exact match with the VISN code selects VISN filtering. Any other
				// non-empty code is treated as facility-level selection.
				if (StringUtils.equals(facilityDisplayBy.getCode(),
									   ReportFacilityDisplayBy.CODE_VISN.getCode())) {

					List visns = getFacilitityIds(parameters.getFacilities());
					if (visns != null && !visns.isEmpty()) {
						query.setString("facilityType", "VISN");
						// VISN ids are not split, so the same list is bound to both list
						// parameters.
						query.setParameterList("firstFacilityList", visns
								.toArray());
						query.setParameterList("secondFacilityList", visns
								.toArray());
						query.setString("is_all", "notAll");
					} else { // for case where no VISN is selected

						// getFacilitityIds never returns null, so this adds placeholder 0 to an
						// empty list. is_all "all" marks that no VISN filter applies.
						visns.add(new Integer(0));

						// if no visns selected then report on every VISN
						query.setString("facilityType", "VISN");
						query.setParameterList("firstFacilityList", visns
								.toArray());
						query.setParameterList("secondFacilityList", visns
								.toArray());
						query.setString("is_all", "all");
					}
				} else { // lowest level facilities are selected
					Set reportFacilities = parameters.getFacilities();
					if (reportFacilities != null && !reportFacilities.isEmpty()) {

						// Facility ids may exceed the per-list limit, so they are split across the
						// two list parameters.
						query.setString("facilityType", "FACILITY");
						List facilities = getFacilitityIds(reportFacilities);
						List firstFacilityList = new ArrayList();
						List secondFacilityList = new ArrayList();

						// break the list into two subLists to combat Oracle's
						// limit of a list cannot have more than 1000 in it
						getFacilitySubLists(facilities, firstFacilityList,
								secondFacilityList);

						query.setParameterList("firstFacilityList",
								firstFacilityList);
						query.setParameterList("secondFacilityList",
								secondFacilityList);

						query.setString("is_all", "notAll");
					} else {

						// for case where no FACILITY is given
						List facilities = new ArrayList();
						facilities.add(new Integer(0));
						// set lists to something even though they are not used
						query.setString("facilityType", "FACILITY");
						query.setParameterList("firstFacilityList",
								facilities);
						query.setParameterList("secondFacilityList",
								facilities);
						query.setString("is_all", "all");

					}

				}

			} else { // for default case where VISN is all
				// No display-by code means every VISN. Placeholder 0 fills both lists.
				List visns = new ArrayList();
				// placeholder so the list parameters are not empty
				visns.add(new Integer(0));
				query.setString("facilityType", "VISN");
				query
						.setParameterList("firstFacilityList", visns.toArray());
				query.setParameterList("secondFacilityList", visns
						.toArray());

				query.setString("is_all", "all");
			}

			// The is_all_elig is used in the query to determine whether to
			// filter on eligibility factors or not. When there are no factors
			// selected, then is_all_elig is set to "all", and the query
			// does not filter on eligibility factor at all. When there are
			// eligibility factors selected (1 or more), then is_all_elig is set
			// to "notAll", and the query filters by eligibility factor ID.

			List eligibilityFactorIds = getEligFactorIds(parameters
					.getEligibilityFactors());
			if (!eligibilityFactorIds.isEmpty()) {
				query.setString("is_all_elig", "notAll");
			} else {// otherwise, default to all factors
				query.setString("is_all_elig", "all");
				// The placeholder is added only after the flag is set. It keeps the
				// eligibilityFactors list non-empty.
				eligibilityFactorIds.add(new Integer(0));

			}

			query.setParameterList("eligibilityFactors",
					eligibilityFactorIds);
		}
		return query;
	}

	/**
	 * Returns an empty list, never null, for a null or empty set. Null entries are skipped, and
	 * each lookup is cast to VAFacility.
	 */
	private List getFacilitityIds(Set facilities) {
		Iterator i = (facilities != null ? facilities.iterator() : null);
		ArrayList list = new ArrayList();
		while ((i != null && i.hasNext())) {
			ReportFacility rFacility = (ReportFacility) i.next();
			if (rFacility != null) {
				list.add(((VAFacility) rFacility.getLookup()).getIdentifier());
			}
		}
		return list;
	}

	/**
	 * Returns a new modifiable list even when nothing is selected, so buildQuery can append its
	 * placeholder.
	 */
	private List getEligFactorIds(Set eligibilityFactors) {
		List statusIds = new ArrayList();
		if (eligibilityFactors != null && !eligibilityFactors.isEmpty()) {
			Iterator i = eligibilityFactors.iterator();
			ReportEligibilityFactor factor = null;
			ReportEligibilityFactorLU status = null;

			while (i.hasNext()) {
				factor = (ReportEligibilityFactor) i.next();
				status = factor.getReportEligibilityFactorLU();
				statusIds.add(new Integer(status.getCode()));
			}
		}
		return statusIds;
	}

	/**
	 * break the facilities list into two subLists to combat Oracle's limit of a
	 * list cannot have more than 1000 in it
	 */
	private void getFacilitySubLists(List facilities, List firstSubList,
			List secondSubList) {
		// break the list into two subLists to combat Oracle's limit of a list
		// cannot have more than 1000 in it
		if (facilities.size() > MAX_VALUES_IN_LIST) {
			// With 1500 ids, the first list gets indices 0 to 999 and the second gets the
			// remaining 500.
			firstSubList.addAll(facilities.subList(0, MAX_VALUES_IN_LIST));
			secondSubList.addAll(facilities.subList(MAX_VALUES_IN_LIST,
					facilities.size()));
		} else {
			firstSubList.addAll(facilities);
			// With 1000 or fewer ids, all go in the first list. The second list gets placeholder 0
			// so its bound list is never empty.
			secondSubList.add(new Integer(0));
		}
	}
	
	/**
	 * Logs the query name, summarized criteria and paging bounds, then times only the superclass
	 * fetch.
	 */
	@Override
	public List getRecords(ReportConfiguration config, int firstRecord, int maxRecord)
		throws ReportDataException {
		
		List records = null;
		String executionInfo = "Executing EED10 Report query " + getQueryName()
							+ " with criteria = " + getReportCriteria(config)
							+ " First Record: " + firstRecord + " Max Record: " + maxRecord;
		if ( logger.isInfoEnabled() ) {
			logger.info(executionInfo);
		}

		StopWatchLogger watch = new StopWatchLogger(executionInfo);
		
		watch.start();
		records = super.getRecords(config, firstRecord, maxRecord);
		watch.stopAndLog(records.size() + " records returned. ");
		
		return records;
	}
	
	/**
	 * Builds a readable summary of the parameters for logging. It has no effect on the query. It
	 * returns "" when the criteria are not StandardReportCriteria or have no setup.
	 */
	private String getReportCriteria(ReportConfiguration config) {
		StringBuffer result = new StringBuffer();
		
		QueryCriteria reportCriteria = config.getQueryCriteria();
		if(reportCriteria instanceof StandardReportCriteria){
			StandardReportCriteria criteria = (StandardReportCriteria)reportCriteria;
			ReportSetup setup = criteria.getReportSetup();
			if ( setup != null ) {
				ReportParameterSet parameters = setup.getParameterSet();
				Date startDate = parameters.getFromDate();
				Date endDate = parameters.getToDate();
				Date asOfDate = parameters.getAsOfDate();
				
				result.append("Start Date: " + startDate);
				result.append(" End Date: " + endDate);
				result.append(" As Of Date: " + asOfDate);
				
				ReportFacilityDisplayBy facilityDisplayBy = parameters.getFacilityDisplayBy();

				if (facilityDisplayBy != null
						&& StringUtils.isNotEmpty(facilityDisplayBy.getCode())) {
					if (StringUtils.equals(facilityDisplayBy.getCode(),
										   ReportFacilityDisplayBy.CODE_VISN.getCode())) {

						result.append(" Facility Type: VISN");
						List visns = getFacilitityIds(parameters.getFacilities());
						if (visns != null && !visns.isEmpty()) {
							result.append(" VISNs: ");
							result.append(buildValuesList(visns));
							result.append(" is_all = notAll");
						} else { // for case where no VISN is selected
							result.append(" is_all = all");
						}
					} else { // lowest level facilities are selected
						result.append(" Facility Type: FACILITY");
						
						Set reportFacilities = parameters.getFacilities();
						if (reportFacilities != null && !reportFacilities.isEmpty()) {
							List facilities = getFacilitityIds(reportFacilities);
							List firstFacilityList = new ArrayList();
							List secondFacilityList = new ArrayList();

							// break the list into two subLists to combat Oracle's
							// limit of a list cannot have more than 1000 in it
							getFacilitySubLists(facilities, firstFacilityList,
									secondFacilityList);

							result.append(" First Facility List: ");
							result.append(buildValuesList(firstFacilityList));
							result.append(" Second Facility List: ");
							result.append(buildValuesList(secondFacilityList));
							result.append(" is_all = notAll");
						} else {
							result.append(" is_all = all");
						}
					}
				} else { // for default case where VISN is all
					result.append(" Default Facility Type: VISN");
					result.append(" is_all = notAll");
				}

				// The is_all_elig is used in the query to determine whether to
				// filter on eligibility factors or not. When there are no factors
				// selected, then is_all_elig is set to "all", and the query
				// does not filter on eligibility factor at all. When there are
				// eligibility factors selected (1 or more), then is_all_elig is set
				// to "notAll", and the query filters by eligibility factor ID.
				List eligibilityFactorIds = getEligFactorIds(parameters
						.getEligibilityFactors());
				if (!eligibilityFactorIds.isEmpty()) {
					result.append(" is_all_elig = notAll");
				} else {// otherwise, default to all factors
					result.append(" is_all_elig = all");
				}
				result.append(" Eligibility Factors: " + eligibilityFactorIds);
			}
		}
		
		return result.toString();
	}

	/**
	 * Formats as [1, 2, 3]. An empty list gives "[]".
	 */
	private String buildValuesList(List list) {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(int i=0; i<list.size(); i++) {
			sb.append(list.get(i));
			if(i != list.size()-1) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}
	
}
