package gov.va.med.esr.common.report.data.impl;

import gov.va.med.esr.common.model.lookup.EnrollmentProcessStatus;
import gov.va.med.esr.common.model.lookup.ReportFacilityDisplayBy;
import gov.va.med.esr.common.model.lookup.ReportFormat;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.report.ReportEnrollmentStatusComponent;
import gov.va.med.esr.common.model.report.ReportFacility;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.report.data.StandardReportCriteria;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.data.QueryCriteria;
import gov.va.med.fw.report.data.ReportDataException;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for retreiving QM-3 report data from the database.
 *
 */
public class QM3ReportDataDAOImpl extends AbstractStandardReportDataDAOImpl {

	/**
	 * Report criteria are set from the parameters first; the query is then bound directly from the
	 * same parameters.
	 */
	private static final long serialVersionUID = 1178123948624532738L;
	

	/**
	 * Populates the report criteria with the dates and, for the detail format,
	 * the outlier days and enrollment status components.
	 * 
	 * @param config the report configuration object containing the report metadata.
	 * @throws ReportDataException report data exception.
	 */
	public void preDataRetrieval(ReportConfiguration config)
			throws ReportDataException {

		QueryCriteria reportCriteria = config.getQueryCriteria();

		StandardReportCriteria criteria = (StandardReportCriteria)reportCriteria;
		ReportSetup setup = criteria.getReportSetup();
		ReportParameterSet parameters = setup.getParameterSet();
		
		if (reportCriteria instanceof StandardReportCriteria) {

			//Start Date
			criteria.setStartDate(getDate(config, true));
			//End Date
			criteria.setEndDate(getDate(config, false));

			if (ReportFormat.DETAIL.getName().equals(parameters.getReportFormat().getCode())){
				//Exceed x Days
				Integer days = parameters.getOutlierDays();

				// Missing outlier days count as 0 and are stored as a string.
				if (days==null){
					days = new Integer(0);
				}
				criteria.setExceedXDays(days.toString());
				
				//Enrollment Status Component
				Set enrollmentStatuses = parameters.getEnrollmentStatusComponents();
				// The detail format requires the enrollment status component set to be non-null.
				Iterator iter = enrollmentStatuses.iterator();
				while(iter.hasNext()) {
					ReportEnrollmentStatusComponent comp = (ReportEnrollmentStatusComponent)iter.next();
					String code = comp.getEnrollmentStatusComponent().getCode();
					// Each selected component becomes its own flag named
					// "enrollmentStatusComponent" plus its code, set to "Y".
					criteria.addCriterion("enrollmentStatusComponent" + code, "Y");
				}
			}
		}
		
	}

	/**
	 * Builds the Hibernate query for a standard report.
	 * 
	 * @param config the report configuration object containing the report metadata.
	 * @return the new Query object.
	 * @see gov.va.med.fw.report.data.impl.AbstractHibernateReportDataDAOImpl#buildQuery(gov.va.med.fw.report.ReportConfiguration,
	 *      org.hibernate.Session)
	 */
	protected Query buildQuery(ReportConfiguration config, Session session) throws ReportDataException {
		
		QueryCriteria reportCriteria = config.getQueryCriteria();
		
		Query query = null;
		
		if (reportCriteria instanceof StandardReportCriteria) {
			
			query = getNamedQuery(session, config);
			

			// Obtain parameters from criteria
			StandardReportCriteria criteria = (StandardReportCriteria)reportCriteria;

			ReportSetup setup = criteria!=null?criteria.getReportSetup():null;
			ReportParameterSet parameters = setup!=null?setup.getParameterSet():null;

			// Ensure that report parameters were obtained from report setup.
			if (parameters==null) throw new ReportDataException 
				("Missing report parameters in report " + config.getReportID());	

			// Start Date
			Date startDate = parameters.getFromDate();			
			// Both dates are required here, unlike in preDataRetrieval.
			if (startDate==null) throw new ReportDataException 	("Missing Start Date in report " + config.getReportID());
			// End Date
			Date endDate = parameters.getToDate();
			if (endDate==null) throw new ReportDataException 	("Missing End Date in report " + config.getReportID());
			
			// Add start and end date parameters to query.
			query.setDate("startDate", startDate);
			query.setDate("endDate", endDate);
			
            // Add visn parameters to query. 
			ReportFacilityDisplayBy facilityDisplayBy = parameters.getFacilityDisplayBy();			
            // With no display-by code, none of visns, noVISN, facilities or is_all is bound.
            if (facilityDisplayBy != null && !StringUtils.isEmpty(facilityDisplayBy.getCode())) {
                if (StringUtils.equals(facilityDisplayBy.getCode(), ReportFacilityDisplayBy.CODE_VISN.getCode())) {
                    // The VISN branch takes its identifiers from the same facility set as the
                    // facility branch.
                    List visns = getFacilitityIds(parameters.getFacilities());
                    if (visns != null && !visns.isEmpty()) {
                       query.setParameterList("visns", visns.toArray());
                    } else {
        			   List facilities = new ArrayList();
                       // A single 0 keeps the IN list non-empty when nothing is selected, since an
                       // empty list cannot be bound.
                       facilities.add(new Integer(0));
                       query.setParameterList("visns", facilities);
                    }
                    // noVISN receives the literal "noVISN" or "VISN" as a flag value.
                    if (parameters.isNoVISNPresent()) {
                        query.setString("noVISN", "noVISN");
                    } else {
                        query.setString("noVISN", "VISN");
                    }
                } else {
                    //add facilities parameter to query.
                    Set reportFacilities = parameters.getFacilities();
        			if (reportFacilities != null && !reportFacilities.isEmpty()) {
        			    query.setParameterList("facilities", getFacilitityIds(reportFacilities));
        				// is_all is "notAll" when specific facilities are bound and "all" when
        				// only the 0 placeholder is bound.
        				query.setString("is_all", "notAll");
        			} else {
        			   List facilities = new ArrayList();
                       facilities.add(new Integer(0));
                       query.setParameterList("facilities", facilities);
        			   query.setString("is_all", "all");
        			}	
                }
            }
			//EnrollmentProcessStatus			
            EnrollmentProcessStatus processStatus = parameters.getEnrollmentProcessStatus();
            // incompleteFlg is always bound: "Y" only for the incomplete status, "N" otherwise,
            // including when the status is null.
            if (processStatus != null && EnrollmentProcessStatus.CODE_INCOMPLETE.equals(processStatus.getCodeObject())) {
                query.setString("incompleteFlg", "Y");
            } else {
                query.setString("incompleteFlg", "N");
            }
						
			if (ReportFormat.DETAIL.getName().equals(parameters.getReportFormat().getCode())){
			
			
				//Exceed x Days			
				Integer days = parameters.getOutlierDays();
				
				if (days==null){
					days = new Integer(0);
				}
				// As in preDataRetrieval, missing outlier days bind as 0.
				query.setInteger("days", days);
				
				//Enrollment Status Component
				Set enrollmentStatuses = parameters.getEnrollmentStatusComponents();
				Iterator iter = enrollmentStatuses.iterator();
				ArrayList listComps = new ArrayList();
				while(iter.hasNext()) {
					ReportEnrollmentStatusComponent comp = (ReportEnrollmentStatusComponent)iter.next();
					String code = comp.getEnrollmentStatusComponent().getCode();
					listComps.add(code);
				}
				// A placeholder keeps the IN list non-empty when no components were selected.
				if (listComps.isEmpty()) {
					listComps.add("");
				}
				query.setParameterList("enrollmentStatusComponent", listComps);
			}
        }
                
		return query;
	}
	
	// Helper method to pull a list of IDs from a Set of report facility objects.
	private List getFacilitityIds(Set facilities){
		// A null set yields an empty list; null entries are skipped, and each lookup must be a
		// VAFacility.
		Iterator i = (facilities != null)?facilities.iterator():null;
		ArrayList list = new ArrayList();
		while(i != null && i.hasNext()) {
			ReportFacility rFacility = (ReportFacility)i.next();
			if (rFacility != null) {
			   list.add(((VAFacility)rFacility.getLookup()).getIdentifier());
			}
		}
		return list;
	}
}
