/*
 * Looks up single State rows through two named Hibernate queries, one keyed by code and one by
 * name, on top of the generic lookup DAO. Each method puts its argument into a context map and
 * runs a callback through the inherited Hibernate template. The callback reads the argument back,
 * binds it to the named query, marks the query cacheable in the inherited region when the cache
 * flag is on, and casts the single row returned. Both query names must be set before the matching
 * method is called.
 */
package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.persistent.lookup.StateDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Concrete implementation of the StateDAO using Hibernate.
 * 
 */
public class StateDAOImpl extends LookupsDAOImpl implements StateDAO {

    private static final long serialVersionUID = -7086520428025810712L;

    /**
     * Own copy of the by-code query name. The getter and setter below override the inherited ones,
     * so setting this also makes the inherited getByCode run this named query instead of its
     * criteria path.
     */
    private String queryNameGetByCode = null;
    private String queryNameGetByName = null;

    /**
     * {@inheritDoc}
     */
    public State getStateByCode(String code) throws DAOException {
        try {
            
            Map contextData = new HashMap();
            contextData.put("code", code);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
            
                public Object execute(Session session) {
                    Query query = session.getNamedQuery(queryNameGetByCode);
                    query.setString("code", (String) getContextData().get("code"));
                    if (isCacheQuery()) {
                        query.setCacheable(true);
                        query.setCacheRegion(getCacheRegion());
                    }
                    // Capping the result at one row keeps uniqueResult from failing when several
                    // rows share the code; when no row matches, the result is null.
                    return query.setMaxResults(1).uniqueResult();
                }
            };
            return (State) this.getHibernateTemplate().execute(callback);
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get State by name.", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public State getStateByName(String name) throws DAOException {
        try {
            
            Map contextData = new HashMap();
            contextData.put("name", name);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
            
                public Object execute(Session session) {
                    // The named query must declare a parameter called name, and the match is
                    // whatever that query defines, not the prefix match used by the inherited
                    // getByName.
                    Query query = session.getNamedQuery(queryNameGetByName);
                    query.setString("name", (String) getContextData().get("name"));
                    if (isCacheQuery()) {
                        query.setCacheable(true);
                        query.setCacheRegion(getCacheRegion());
                    }
                    return query.setMaxResults(1).uniqueResult();
                }
            };
            return (State) this.getHibernateTemplate().execute(callback);
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get State by name.", e);
        }
    }

    /**
     * @return String the queryNameGetByCode
     */
    public String getQueryNameGetByCode() {
        return queryNameGetByCode;
    }

    /**
     * @param queryNameGetByCode the queryNameGetByCode to set
     */
    public void setQueryNameGetByCode(String queryNameGetByCode) {
        this.queryNameGetByCode = queryNameGetByCode;
    }

    /**
     * 
     * @return String the queryNameGetByName
     */
    public String getQueryNameGetByName() {
        return queryNameGetByName;
    }

    /**
     * @param queryNameGetByName the queryNameGetByName to set
     */
    public void setQueryNameGetByName(String queryNameGetByName) {
        this.queryNameGetByName = queryNameGetByName;
    }

}
