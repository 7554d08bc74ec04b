/*
 * Fetches one VAFacility by its numeric identifier through a named Hibernate query whose name is
 * injected through the setter, reusing the cache flag and region of the generic lookup DAO it
 * extends.
 */
package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.persistent.lookup.VAFacilityDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Concrete implementation of the VAFacilityDAO using Hibernate.
 * 
 */
public class VAFacilityDAOImpl extends LookupsDAOImpl implements VAFacilityDAO {

    private static final long serialVersionUID = 750952748836339280L;

    private String queryGetById = null;
    
    public VAFacility getById(BigDecimal identifier) throws DAOException {
        try {
            
            Map contextData = new HashMap();
            // The identifier travels to the callback through the context map under the key Id, the
            // same name the query parameter is bound to below.
            contextData.put("Id", identifier);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
            
                public Object execute(Session session) {
                    Query query = session.getNamedQuery(queryGetById);
                    query.setBigDecimal("Id", (BigDecimal) getContextData().get("Id"));
                    if (isCacheQuery()) {
                        query.setCacheable(true);
                        query.setCacheRegion(getCacheRegion());
                    }
                    // Only one row is requested, so uniqueResult returns it, or null when no
                    // facility has that identifier; a HibernateException is rewrapped as a
                    // DAOException.
                    return query.setMaxResults(1).uniqueResult();
                }
            };
            return (VAFacility) this.getHibernateTemplate().execute(callback);
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get VAFacility by Id.", e);
        }
    }

    /**
     * @return the queryGetById
     */
    public String getQueryGetById() {
        return queryGetById;
    }

    /**
     * @param queryGetById the queryGetById to set
     */
    public void setQueryGetById(String queryGetById) {
        this.queryGetById = queryGetById;
    }

}
