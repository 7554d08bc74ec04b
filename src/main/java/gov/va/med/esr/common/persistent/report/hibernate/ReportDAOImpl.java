/*
 * Hibernate-backed persistence for report setups and completed reports: key lookups, saves and
 * deletes, per-user and distinct-value named queries, and two paginated searches. Key lookups use
 * the template's get and return null when no row exists, and list lookups run named queries; each
 * wraps a DataAccessException in a DAOException. Each search builds two Criteria from one set of
 * filters, one counting rows and one returning them, and passes both to a PaginatedQueryExecutor
 * inside a HibernateCallback. A MaxRecordsExceededException raised in the callback leaves it
 * wrapped and is found again in the cause chain of the HibernateSystemException, so callers
 * receive the checked exception itself.
 */
package gov.va.med.esr.common.persistent.report.hibernate;

import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.model.report.ReportSetupLite;
import gov.va.med.esr.common.model.report.SimpleCompletedReport;
import gov.va.med.esr.common.persistent.report.ReportDAO;
import gov.va.med.esr.service.CompletedReportsSearchQueryInfo;
import gov.va.med.esr.service.ReportFilterSearchQueryInfo;
import gov.va.med.esr.service.ReportStatus;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.util.DateUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateSystemException;

/**
 * Inherits saveObject, removeObject, getRootExceptionOfType and the Hibernate template from
 * GenericDAOImpl; it has no instance fields of its own, so all per-call data reaches the callbacks
 * through their context maps.
 */
public class ReportDAOImpl extends GenericDAOImpl
    implements ReportDAO
{

	private static final long serialVersionUID = -4505636222269910037L;

	/**
	 * Looked up with getNamedQuery in getReportSetups, where its USER_NAME parameter is bound to
	 * the principal's name string.
	 */
	private static final String SQL_QUERY_GET_ALL_REPORT_SETUP_BY_USER = "SQL_reportSetupQuery_GetAllReportSetupByUser";

	/**
	 * Bound with the "user" parameter set to the whole UserPrincipal object, not to its name.
	 */
	private static final String QUERY_GET_ALL_COMPLETED_REPORT_BY_USER = "completedReportQuery_GetAllCompletedReportByUser";

	private static final String QUERY_GET_DISTINCT_STANDARD_REPORTS_FROM_COMPLETED_REPORTS = "standardReportQuery_GetDistinctStandardReportsFromCompletedReports";
	
	private static final String QUERY_GET_DISTINCT_EXPORT_TYPES_FROM_COMPLETED_REPORTS = "reportExportTypeQuery_GetDistinctExportTypesFromCompletedReports";
	
	/**
	 * getActiveInactiveReportsCount reads only the first row of this query, taking its first
	 * column as the active count and its second as the inactive count.
	 */
	private static final String QUERY_GET_ACTIVE_INACTIVE_COMPLETED_REPORTS_COUNT = "completedReportQuery_GetActiveInactivateCompletedReportsCount";
	
	/**
	 * Serves both as the key for the principal in the callback's context map and as the parameter
	 * name in the completed-reports query.
	 */
	private static final String USER_PARAM_NAME = "user";
	
	private static final String USER_NAME = "userName";
	
	/**
	 * Entity alias handed to addEntity together with ReportSetupLite.
	 */
	private static final String REPORT_SETUP_LITE = "reportSetupLite";

    /**
     * The principal travels into the callback through the context map under USER_PARAM_NAME and is
     * read back inside execute.
     */
    public List getReportSetups(UserPrincipal userPrincipal) throws DAOException
    {
        List reportList = null;
        try {
            Map contextData = new HashMap();
            contextData.put( USER_PARAM_NAME, userPrincipal );
            HibernateCallback callback = new AbstractDAOAction(contextData)
            {
                public Object execute(Session session)
                {
                	Query query = session.getNamedQuery( SQL_QUERY_GET_ALL_REPORT_SETUP_BY_USER );
                	session.createSQLQuery( query.getQueryString() ).addEntity( REPORT_SETUP_LITE,  ReportSetupLite.class );
                	// Casting to UserPrincipalImpl means a principal of any other UserPrincipal
                	// type throws ClassCastException here, and a null principal throws
                	// NullPointerException; neither is a DataAccessException, so neither is
                	// wrapped below.
                	query.setParameter( USER_NAME, ((UserPrincipalImpl)getContextData().get( USER_PARAM_NAME )).getName() );
                	return query.list();
                }
            } ;

            // executeFind opens or reuses a session, runs execute, and expects a List back.
            reportList = getHibernateTemplate().executeFind( callback );
            
        } catch(DataAccessException e) {
            // Only Spring's DataAccessException is wrapped; other runtime exceptions pass through
            // unchanged.
            throw new DAOException( "Failed to get report setup by user", e );
        }
        return reportList;
    }

    public ReportSetup getReportSetup(EntityKey identifier) throws DAOException
    {
        // Both the key and its value are checked because get needs the raw value; Validate throws
        // IllegalArgumentException before any database access.
        Validate.notNull(identifier, "ReportSetup identifier can not be null.");
        Validate.notNull(identifier.getKeyValue(), "ReportSetup identifier key can not be null.");

        try {
            // get returns null for a missing row, and this method returns that null instead of
            // throwing.
            ReportSetup reportSetup = (ReportSetup) getHibernateTemplate().get(ReportSetup.class, identifier.getKeyValue());
            return reportSetup;
        } catch (DataAccessException e) {
        	throw new DAOException("Failed to get ReportSetup by id " + identifier.getKeyValueAsString(), e);
        }
    }

    public void saveReportSetup(ReportSetup reportSetup) throws DAOException
    {
        // Passed straight to the inherited saveObject with no validation of its own.
        super.saveObject( reportSetup );
    }

    public void deleteReportSetup(EntityKey identifier) throws DAOException
    {
        Validate.notNull(identifier, "ReportSetup identifier can not be null.");
        Validate.notNull(identifier.getKeyValue(), "ReportSetup identifier key can not be null.");

        // The whole EntityKey is passed to removeObject, not just its value as the lookups do.
        super.removeObject(identifier);
    }

    public List getCompletedReports(UserPrincipal userPrincipal) throws DAOException
    {
        try {
        	// Unlike getReportSetups, this binds the principal object itself, so the named query
        	// must compare against the mapped user entity.
        	return getHibernateTemplate().findByNamedQueryAndNamedParam( QUERY_GET_ALL_COMPLETED_REPORT_BY_USER, USER_PARAM_NAME, userPrincipal );
        } catch(DataAccessException e) {
            throw new DAOException( "Failed to get completed reports by user", e );
        }
    }

    public CompletedReport getCompletedReport(EntityKey identifier) throws DAOException
    {
        Validate.notNull(identifier, "CompletedReport identifier can not be null.");
        Validate.notNull(identifier.getKeyValue(), "CompletedReport identifier key can not be null.");

        try {
            CompletedReport completedReport = (CompletedReport) getHibernateTemplate().get(CompletedReport.class, identifier.getKeyValue());
            return completedReport;
        } catch (DataAccessException e) {
        	throw new DAOException("Failed to get ReportSetup by id " + identifier.getKeyValueAsString(), e);
        }
    }

    public SimpleCompletedReport getSimpleCompletedReport(EntityKey identifier) throws DAOException
    {
        Validate.notNull(identifier, "SimpleCompletedReport identifier can not be null.");
        Validate.notNull(identifier.getKeyValue(), "SimpleCompletedReport identifier key can not be null.");

        try {
        	// Same lookup pattern as getCompletedReport, but loads the SimpleCompletedReport
        	// mapping, which is also what searchCompletedReports queries.
        	SimpleCompletedReport simpleCompletedReport = (SimpleCompletedReport) getHibernateTemplate().get(SimpleCompletedReport.class, identifier.getKeyValue());
            return simpleCompletedReport;
        } catch (DataAccessException e) {
        	throw new DAOException("Failed to get SimpleCompletedReport by id " + identifier.getKeyValueAsString(), e);
        }
    }

    public void saveCompletedReport(CompletedReport completedReport) throws DAOException
    {
        super.saveObject( completedReport );
    }

    public List searchCompletedReports(final CompletedReportsSearchQueryInfo searchCriteriaInfo) throws DAOException, MaxRecordsExceededException
    {
        Map contextData = new HashMap();
        contextData.put( "cmpRptSearchCriteriaInfo", searchCriteriaInfo );

        HibernateCallback callback = new AbstractDAOAction(contextData)
        {
            public Object execute(Session session) throws DAOException
            {
                // The criteria are read back from the context map under the same key used to store
                // them above.
                CompletedReportsSearchQueryInfo targetQueryInfo = (CompletedReportsSearchQueryInfo) getContextData().get("cmpRptSearchCriteriaInfo");

                // Count and data queries are built as separate Criteria because setting the
                // rowCount projection on one would turn the other into a count as well.
                Criteria countCriteria = getSearchSelectCountCriteria(session, targetQueryInfo);
                Criteria dataCriteria = getSearchSelectDataCriteria(session, targetQueryInfo);

                PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor( countCriteria, dataCriteria, targetQueryInfo, false );

                try {
                    List results = queryExecutor.executeQuery();

                    return results;

                } catch (MaxRecordsExceededException e) {
                    // execute may only throw DAOException, so the checked exception is wrapped;
                    // the catch around executeFind searches the cause chain to recover it.
                    throw new DAOException( "max records exceeded", e );
                }
            }
        };
        
        try {
            return getHibernateTemplate().executeFind(callback);
            
        } catch (HibernateSystemException e) {
            // If a MaxRecordsExceededException is anywhere in the cause chain it is rethrown as
            // is, letting callers tell a too-broad search from other failures; otherwise the
            // HibernateSystemException propagates unchanged.
            MaxRecordsExceededException rootCause = (MaxRecordsExceededException)getRootExceptionOfType( e, MaxRecordsExceededException.class );
            if ( rootCause != null ) {
                throw rootCause;
            }
            throw e;
        }
    }

	private Criteria getSearchSelectCountCriteria(Session session, CompletedReportsSearchQueryInfo targetQueryInfo) 
	{
		Criteria criteria = buildBaseCriteria( session, targetQueryInfo );
		// The rowCount projection makes this criteria return a single number instead of entity
		// rows.
		criteria.setProjection( Projections.rowCount() );
		return criteria;
	}

	private Criteria getSearchSelectDataCriteria(Session session, CompletedReportsSearchQueryInfo targetQueryInfo)
	{
		// Same filters as the count query, with no projection and no ordering added here.
		Criteria criteria = buildBaseCriteria( session, targetQueryInfo );
		return criteria;
	}

	private Criteria buildBaseCriteria(Session session, CompletedReportsSearchQueryInfo targetQueryInfo) 
	{
		// Restrictions are combined with AND, and each filter is applied only when its value is
		// non-null; with every field null, all SimpleCompletedReport rows match.
		Criteria criteria = session.createCriteria( SimpleCompletedReport.class );
		
		if ( targetQueryInfo.getReportType() != null ) {
			// Joins standardReport and then its type, matching the type's identifier.
			criteria.createCriteria( "standardReport" )
				.createCriteria( "type" )
					.add( Restrictions.eq( "identifier", targetQueryInfo.getReportType().getIdentifier() ) );
		}
		if ( targetQueryInfo.getStandardReport() != null ) {
			// Compares the standard report's identifier through the property path rather than by
			// adding another join.
			Property stdRptId = Property.forName( "standardReport.identifier" );
			criteria.add( stdRptId.eq( targetQueryInfo.getStandardReport().getIdentifier() ) );
		}
		if ( targetQueryInfo.getReportExportedType() != null ) {
			// Joins fileType and matches its identifier against the requested export type.
			criteria.createCriteria( "fileType" )
				.add( Restrictions.eq( "identifier", targetQueryInfo.getReportExportedType().getIdentifier() ) );
		}
		// Both bounds are inclusive: with both from and to set, a completedDate equal to either
		// value still matches.
		if ( targetQueryInfo.getDateFrom() != null ) {
			criteria.add( Expression.ge( "completedDate", targetQueryInfo.getDateFrom() ) );
		}
		if ( targetQueryInfo.getDateTo() != null ) {
			criteria.add( Expression.le( "completedDate", targetQueryInfo.getDateTo() ) );
		}
		if ( targetQueryInfo.getReportParameters() != null ) {
			// Case-insensitive substring match: input "abc" becomes the pattern "%abc%", and any %
			// or _ in the input keep their wildcard meaning.
			criteria.add( Expression.ilike( "reportParameterText", "%" + targetQueryInfo.getReportParameters() + "%" ) );
		}
		if ( targetQueryInfo.getReportStatus() != null ) {
			// ACTIVE means never inactivated and INACTIVE means inactivatedDate is set; any other
			// status code adds no restriction.
			if ( targetQueryInfo.getReportStatus().getCode().equals( ReportStatus.ACTIVE.getCode() ) ) {
				criteria.add( Expression.isNull( "inactivatedDate" ) );
			} else if ( targetQueryInfo.getReportStatus().getCode().equals( ReportStatus.INACTIVE.getCode() ) ) {
				criteria.add( Expression.isNotNull( "inactivatedDate" ) );
			}
		}
		if ( targetQueryInfo.getInactivatedDate() != null ) {
			// match the whole day of the inactivated date
			criteria.add( Expression.ge( "inactivatedDate", targetQueryInfo.getInactivatedDate()) );
			// The range is half-open, running from the given value up to but excluding that value
			// plus one calendar day; a value at midnight covers exactly that day, while a value
			// carrying a time of day reaches into the next one.
			criteria.add( Expression.lt( "inactivatedDate", DateUtils.getAddedDate( Calendar.DATE, 1, DateUtils.createCalendar(targetQueryInfo.getInactivatedDate()))) );
		}
		
		return criteria;
	}
	
    /**
     * Same flow as searchCompletedReports, but it queries ReportSetupLite with its own filter
     * builder.
     */
    public List searchScheduledReports(final ReportFilterSearchQueryInfo searchCriteriaInfo) throws DAOException, MaxRecordsExceededException
    {
        Map contextData = new HashMap();
        contextData.put( "schRptSearchCriteriaInfo", searchCriteriaInfo );

        HibernateCallback callback = new AbstractDAOAction(contextData)
        {
            public Object execute(Session session) throws DAOException
            {
            	// Uses its own context key, distinct from the completed-report search.
            	ReportFilterSearchQueryInfo targetQueryInfo = (ReportFilterSearchQueryInfo) getContextData().get("schRptSearchCriteriaInfo");

                Criteria countCriteria = getSearchSelectCountCriteria(session, targetQueryInfo);
                Criteria dataCriteria = getSearchSelectDataCriteria(session, targetQueryInfo);

                PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor( countCriteria, dataCriteria, targetQueryInfo, false );

                try {
                    List results = queryExecutor.executeQuery();

                    return results;

                } catch (MaxRecordsExceededException e) {
                    throw new DAOException( "max records exceeded", e );
                }
            }
        };
        
        try {
            return getHibernateTemplate().executeFind(callback);
            
        } catch (HibernateSystemException e) {
            MaxRecordsExceededException rootCause = (MaxRecordsExceededException)getRootExceptionOfType( e, MaxRecordsExceededException.class );
            if ( rootCause != null ) {
                throw rootCause;
            }
            throw e;
        }
    }

	private Criteria getSearchSelectCountCriteria(Session session, ReportFilterSearchQueryInfo targetQueryInfo) 
	{
		Criteria criteria = buildBaseCriteria( session, targetQueryInfo );
		criteria.setProjection( Projections.rowCount() );
		return criteria;
	}

	private Criteria getSearchSelectDataCriteria(Session session, ReportFilterSearchQueryInfo targetQueryInfo)
	{
		Criteria criteria = buildBaseCriteria( session, targetQueryInfo );
		return criteria;
	}

	/**
	 * Chosen over the other buildBaseCriteria by the ReportFilterSearchQueryInfo argument type;
	 * only the report type, standard report and export type filters exist here, with no date or
	 * status filters.
	 */
	private Criteria buildBaseCriteria(Session session, ReportFilterSearchQueryInfo targetQueryInfo) 
	{
		Criteria criteria = session.createCriteria( ReportSetupLite.class );
		
		if ( targetQueryInfo.getReportType() != null ) {
			// Here the standard report is reached through the "report" property instead of
			// "standardReport".
			criteria.createCriteria( "report" )
				.createCriteria( "type" )
					.add( Restrictions.eq( "identifier", targetQueryInfo.getReportType().getIdentifier() ) );
		}
		if ( targetQueryInfo.getStandardReport() != null ) {
			Property stdRptId = Property.forName( "report.identifier" );
			criteria.add( stdRptId.eq( targetQueryInfo.getStandardReport().getIdentifier() ) );
		}
		if ( targetQueryInfo.getReportExportedType() != null ) {
			criteria.createCriteria( "fileType" )
				.add( Restrictions.eq( "identifier", targetQueryInfo.getReportExportedType().getIdentifier() ) );
		}
		
		return criteria;
	}
	
	public void deleteCompletedReport(EntityKey identifier) throws DAOException
	{
        Validate.notNull(identifier, "CompletedReport identifier can not be null.");
        Validate.notNull(identifier.getKeyValue(), "CompletedReport identifier key can not be null.");

		// Same checks and delegation as deleteReportSetup.
		super.removeObject(identifier);
	}
	
    public List getDistinctStandardReports() throws DAOException
    {
        try {
        	return getHibernateTemplate().findByNamedQuery( QUERY_GET_DISTINCT_STANDARD_REPORTS_FROM_COMPLETED_REPORTS );
        } catch(DataAccessException e) {
            throw new DAOException( "Failed to get distinct standard reports from complated reports", e );
        }
    }

    public List getDistinctReportExportTypes() throws DAOException
    {
        try {
        	return getHibernateTemplate().findByNamedQuery( QUERY_GET_DISTINCT_EXPORT_TYPES_FROM_COMPLETED_REPORTS );
        } catch(DataAccessException e) {
            throw new DAOException( "Failed to get distinct report export types from complated reports", e );
        }
    }
    
    public Map getActiveInactiveReportsCount() throws DAOException
    {
        Map counts = new HashMap();
        try {
        	// The named query returns a single row of counts.
        	List list = getHibernateTemplate().findByNamedQuery( QUERY_GET_ACTIVE_INACTIVE_COMPLETED_REPORTS_COUNT );
        	// When the list is null or empty, obj stays null and the method returns an empty map.
        	Object[] obj = list != null && list.size() > 0 ? (Object[])list.get(0)  : null;
        	if ( obj != null && obj.length > 0 ) {
        		// Each key is added only if its column exists: a row of [5, 2] yields
        		// activeReportsCount 5 and inactiveReportsCount 2, while a one-column row yields
        		// only activeReportsCount.
        		counts.put( "activeReportsCount", obj[0] );
        	}
        	if ( obj != null && obj.length > 1 ) {
        		counts.put( "inactiveReportsCount", obj[1] );
        	}
        } catch(DataAccessException e) {
            throw new DAOException( "Failed to get active and inactive report counts from complated reports", e );
        }
        return counts;
    }

}
