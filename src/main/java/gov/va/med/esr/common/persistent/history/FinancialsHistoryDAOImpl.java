/*
 * Reads the history of financial records limited to one income year, on top of the generic history
 * lookups it inherits. Each lookup runs inside a Hibernate callback that first enables the
 * income-year filter on the session and then calls the inherited query, so that query runs with
 * the filter active. Change times come back from the inherited lookup as plain change events. They
 * are rewrapped as financial change events that carry the year, which the single-event lookup
 * later reads to enable the same filter again. Two further methods run named queries: one finds at
 * most one conversion base income test, and the other lists income test statuses for a history id.
 */
package gov.va.med.esr.common.persistent.history;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.FinancialsChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class FinancialsHistoryDAOImpl extends HistoryDAOImpl implements FinancialsHistoryDAO {
  
	private static final long serialVersionUID = -6539765663679727611L;
	/**
	 * These are the name of the Hibernate filter enabled before each history lookup and the name
	 * of its parameter; enableFilter only accepts a filter defined in the Hibernate mapping
	 * configuration.
	 */
	public static final String FILTER_INCOME_YEAR = "incomeYearFilter";
    public static final String FILTER_PAR_INCOME_YEAR = "incomeYear";

	public Set getHistoryChangeTimes(EntityKey entityKey, Integer incomeYear) throws DAOException {
        // A null year fails here with IllegalArgumentException from Validate; entityKey is not
        // checked in this method.
        Validate.notNull(incomeYear, "IncomeYear cannot be null");

        Map contextData = new HashMap();
        contextData.put("entityKey", entityKey);
        contextData.put("incomeYear", incomeYear);

		HibernateCallback callback = new AbstractDAOAction(contextData) {
            public Object execute(Session session) throws DAOException {
                //Filters
                session.enableFilter(FILTER_INCOME_YEAR)
                        .setParameter(FILTER_PAR_INCOME_YEAR, getContextData().get("incomeYear"));
                
                // The inherited change-time lookup is called inside the callback, after the filter
                // is enabled, so it runs with the income-year filter active on this session.
                return getHistoryChangeTimes((EntityKey)getContextData().get("entityKey"));
            }
        };

        Set ceList = (Set) getHibernateTemplate().execute(callback);
        // TreeSet orders the results by the natural ordering of FinancialsChangeEvent, so that
        // class must be Comparable; events that compare as equal collapse into one.
        Set financialsCeList = new TreeSet();
        FinancialsChangeEvent fce = null;
        ChangeEvent ce = null;
        for (Iterator i = ceList.iterator(); i.hasNext();) {
            ce = (ChangeEvent)i.next();
            // Rewrapping keeps the timestamp and entity key and adds the year, which
            // getHistoryByChangeTime reads later to enable the same filter.
            fce = new FinancialsChangeEvent(ce.getTimeStamp(), ce.getEntityKey(), incomeYear);
            financialsCeList.add(fce);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("FinancialsHistoryDAO getchangeTimes: " + financialsCeList);
        }

        return financialsCeList;
	}
	
	/**
	 * Loads the history for the given change event with the income year filter enabled.
	 * @param fce financial change event of historical event in the new model
	 * @return a HistoricalInfo object for the specified change time, or null if fce is null
	 */
	public HistoricalInfo getHistoryByChangeTime(final FinancialsChangeEvent fce) throws DAOException {
        // A null event returns null without running any callback.
        if (fce != null) {
            Map contextData = new HashMap();
            contextData.put("fce", fce);
        
            HibernateCallback callback = new AbstractDAOAction(contextData) {
                public Object execute(Session session) throws DAOException {
                    FinancialsChangeEvent targetChangeEvent = (FinancialsChangeEvent)getContextData().get("fce");
                    session.enableFilter(FILTER_INCOME_YEAR).setParameter(FILTER_PAR_INCOME_YEAR, 
                                    targetChangeEvent.getIncomeYear());

                    // The filter year comes from the event itself, as set when
                    // getHistoryChangeTimes built it.
                    return doGetHistoryByChangeTime(targetChangeEvent);
                }
            };
        
            return (HistoricalInfo)getHibernateTemplate().execute(callback);
        }
        
        return null;
	}
	
    public IncomeTest findConversionBaseTest(final IncomeTest incomeTest) throws DAOException {
        
        if (incomeTest == null) {
            return null;
        }
        
        Map contextData = new HashMap();
        contextData.put("baseId", incomeTest.getEntityKey());
        
        HibernateCallback callback = new AbstractDAOAction(contextData) {
            public Object execute(Session session) {
                // The named query is capped at one row, so only its first match in the query's own
                // order is kept; an empty result leaves test null and null is returned.
                Query q = session.getNamedQuery("ivmReversalQuery_findConversionBase");
                q.setMaxResults(1);

                // This binds the raw key value of the test's entity key, not the EntityKey object.
                q.setParameter("baseId", ((EntityKey)getContextData().get("baseId")).getKeyValue());
                
                return q.list();
            }
        };

        Iterator iter = (getHibernateTemplate().executeFind(callback)).iterator();
        IncomeTest test = null;
        if (iter.hasNext()) {
            test = (IncomeTest)iter.next();
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("FinancialsHistoryDAO findconversionBaseTest: " + test);
        }
        
        return test;
    }

    public List getIncomeTestStatusesForIVMReversal(Serializable key) throws DAOException {
        Validate.notNull(key, "Entity key cannot be null");

        Map contextData = new HashMap();
        contextData.put("baseHistoryId", key);
        
        // get all statuses from this query
        HibernateCallback callback = new AbstractDAOAction(contextData) {
            public Object execute(Session session) {
                // Every row the named query yields for the history id is returned, and no
                // income-year filter is enabled here.
                Query q = session.getNamedQuery("IncomeTestStatusQuery_GetHistoryByChangeTime");
                q.setParameter("baseHistoryId", key);
                return q.list();
            }
        };
        
        List statuses = (List) getHibernateTemplate().execute(callback);

        if (logger.isDebugEnabled()) {
            logger.debug("FinancialsHistoryDAO getITstatusForIVMReversal: " + statuses);
        }

        return statuses;
    }

	/**
	 * Delegates to the inherited history lookup for the given change event.
	 * @param fce financial change event of historical event in the new model
	 * @return a HistoricalInfo object for the specified change time
	 */
	protected HistoricalInfo doGetHistoryByChangeTime(FinancialsChangeEvent fce) throws DAOException {
		// The super call is required: a plain call with a FinancialsChangeEvent argument would
		// resolve to this class's more specific overload
		// getHistoryByChangeTime(FinancialsChangeEvent) and recurse without end.
		return super.getHistoryByChangeTime(fce);
	}

}
