package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.model.lookup.County;
import gov.va.med.esr.common.persistent.lookup.CountyDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Concrete implementation of the CountyDAO using Hibernate.
 */
public class CountyDAOImpl extends LookupsDAOImpl implements CountyDAO {

    private static final long serialVersionUID = -2817163624018871457L;

    /**
     * The named query must declare ":name" and ":stateCode".
     */
    private String queryNameGetByNameAndStateCode = null;

    /**
     * {@inheritDoc}
     */
    public County getCountyByCountyNameAndStateCode(String countyName, String stateCode) throws DAOException {
        Map contextData = new HashMap();
        contextData.put("name", countyName);
        contextData.put("stateCode", stateCode);
        try {
            return (County) getHibernateTemplate().execute(new AbstractDAOAction(contextData) {
                public Object execute(Session session) {
                    Query query = session.getNamedQuery(queryNameGetByNameAndStateCode);
                    query.setString("name", (String) getContextData().get("name"));
                    query.setString("stateCode", (String) getContextData().get("stateCode"));
                    return query.setMaxResults(1).uniqueResult();
                }
            });
        }
        catch (DataAccessException e) {
            throw new DAOException("Failed to get County by name and state code.", e);
        }
    }

    public void setQueryNameGetByNameAndStateCode(String queryNameGetByNameAndStateCode) {
        this.queryNameGetByNameAndStateCode = queryNameGetByNameAndStateCode;
    }
}
