package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.AbstractDAOImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Concrete implementation of the LookupsDAO using Hibernate.
 * 
 */
public class LookupsDAOImpl extends AbstractDAOImpl implements LookupsDAO {

    /**
     * Must change whenever the serialized form of this class changes incompatibly.
     */
    private static final long serialVersionUID = -8031874358812536848L;

    /**
     * Only the named-query paths read this flag. Criteria built by createBaseCriteria are marked
     * cacheable whatever its value.
     */
    private boolean cacheQuery = false;

    /**
     * Null leaves cacheable queries in Hibernate's default query cache region.
     */
    private String cacheRegion = null;

    /**
     * When set, findAll runs this named query and ignores lookupType, the sort settings and the
     * row filters.
     */
    private String queryNameFindAll = null;

    /**
     * When set, getByCode runs this named query, which must declare a ":code" parameter.
     * lookupType is not bound to it.
     */
    private String queryNameGetByCode = null;
    
    private String sortByColumnName = null;
    
    private boolean reverseSort = false;
    
    /**
     * Applies to findAll, getByDescription and getByName through createBaseCriteria. getByCode
     * never filters.
     */
    private boolean filterInactiveRows = true;
    
    /**
     * Null means no restriction on code. Otherwise the filtered lookups return only rows whose
     * code is in this list.
     */
    private List validCodes = null;

    /**
     * Responds to inquiries on whether second level cache is to be used for queries.
     * 
     * @return cacheQuery flag indicating whether the second level cache is to be used for queries.
     */
    public boolean isCacheQuery() {
        return cacheQuery;
    }

    /**
     * Used to set whether the second level cache is to be used for queries.
     * 
     * @param cacheQuery the cacheQuery flag to set
     */
    public void setCacheQuery(boolean cacheQuery) {
        this.cacheQuery = cacheQuery;
    }

    /**
     * Retrieve the name of the cache region.
     * 
     * @return the cacheRegion
     */
    public String getCacheRegion() {
        return cacheRegion;
    }

    /**
     * Set the name of the cache region.
     * 
     * @param cacheRegion the cacheRegion to set
     */
    public void setCacheRegion(String cacheRegion) {
        this.cacheRegion = cacheRegion;
    }

    /**
     * Retrieves the query name corresponding to the findAll operation.
     * 
     * @return the queryNameFindAll
     */
    public String getQueryNameFindAll() {
        return queryNameFindAll;
    }

    /**
     * @param queryNameFindAll the queryNameFindAll to set
     */
    public void setQueryNameFindAll(String queryNameFindAll) {
        this.queryNameFindAll = queryNameFindAll;
    }

    /**
     * @return the queryNameGetByCode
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
     * {@inheritDoc}
     */
    public List findAll(Class lookupType) throws DAOException {
        List data = null;
        try {
            // The named query carries its own ordering and filtering. None of the sort or filter
            // properties are applied to it.
            if (getQueryNameFindAll() != null) {
                HibernateCallback callback = new AbstractDAOAction() {
                    public Object execute(Session session) {
                        Query query = session.getNamedQuery(getQueryNameFindAll());
                        if (isCacheQuery()) {
                            query.setCacheable(true);
                            query.setCacheRegion(getCacheRegion());
                        }
                        return query.list();
                    }
                };
                // executeFind requires the callback to return a List.
                data = getHibernateTemplate().executeFind(callback);
            }
            else {
                // lookupType reaches the callback through context data, as in the other callbacks
                // of this class.
                Map contextData = new HashMap();
                contextData.put("lookupType", lookupType);
                
                HibernateCallback callback = new AbstractDAOAction(contextData) {
                    public Object execute(Session session) {
                            Criteria criteria = createBaseCriteria(session, (Class) getContextData().get("lookupType"));
                            // With no sort column, the row order is whatever the database returns.
                            String orderColumn = getSortByColumnName();
                            if (orderColumn != null) {
                                if (isReverseSort()) {
                                    criteria.addOrder(Order.desc(orderColumn));
                                }
                                else {
                                    criteria.addOrder(Order.asc(orderColumn));
                                }
                            }
                        return criteria.list();
                        }
                };
                data = getHibernateTemplate().executeFind(callback);
            }
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to find all the lookups.", e);
        }
        return data;
    }

    /**
     * Returns the criteria object with any defined cache set and filters for using only active rows.
     * 
     * @param session the session object to use.
     * @param lookupType the persistent class of the lookup type.
     * @return Criteria object to be used in the callback.
     */
    private Criteria createBaseCriteria(Session session, Class lookupType) {
    	return createBaseCriteria(session,lookupType,true);
    }
    /**
     * Returns the criteria object with any defined cache set and filters for using only active rows, if requested.
     * 
     * @param session the session object to use.
     * @param lookupType the persistent class of the lookup type.
     * @param doFiltering flag indicating whether or not to include "active row" and valid code filters
     * @return Criteria object to be used in the callback.
     */
    private Criteria createBaseCriteria(Session session, Class lookupType, boolean doFiltering) {
        Criteria criteria = session.createCriteria(lookupType);
        // If filtering inactive records....
        if (doFiltering) {
        	// Only rows whose "active" property is TRUE pass. Rows with false or null are dropped.
        	if (isFilterInactiveRows()) {
        		criteria.add(Expression.eq("active", Boolean.TRUE));
        	}
        	if (getValidCodes()!=null) {
        		// A code missing from validCodes is not returned here, even when its row is
        		// active.
        		criteria.add(Expression.in("code",getValidCodes()));
        	}
        }
        // sets the cache region and indicates that the query is cacheable
        criteria.setCacheable(true);
        // Caching is switched on here unconditionally, unlike the named-query paths that check
        // isCacheQuery. NORMAL both reads from and writes to the second-level cache.
        criteria.setCacheRegion(cacheRegion);
        criteria.setCacheMode(CacheMode.NORMAL);
        return criteria;
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLookup getByCode(Class lookupType, String code) throws DAOException {
        AbstractLookup lookupObj = null;
        try {
            if (getQueryNameGetByCode() != null) {
                Map contextData = new HashMap();
                contextData.put("lookupType", lookupType);
                contextData.put("code", code);
                
                HibernateCallback callback = new AbstractDAOAction(contextData) {
                    public Object execute(Session session) {
                        Query query = session.getNamedQuery(getQueryNameGetByCode());
                        // Only "code" is bound, so the named query itself decides which entity is
                        // read.
                        query.setString("code", (String) getContextData().get("code"));
                        if (isCacheQuery()) {
                            query.setCacheable(true);
                            query.setCacheRegion(getCacheRegion());
                            query.setCacheMode(CacheMode.NORMAL);
                        }
                        // setMaxResults(1) keeps uniqueResult from throwing when several rows
                        // share the code. It returns null when none match.
                        return query.setMaxResults(1).uniqueResult();
                    }
                };
                lookupObj = (AbstractLookup) getHibernateTemplate().execute(callback);
            }
            else {
                Map contextData = new HashMap();
                contextData.put("lookupType", lookupType);
                contextData.put("code", code);
                
                HibernateCallback callback = new AbstractDAOAction(contextData) {
                    public Object execute(Session session) {
                        // Filtering is off, so a code resolves even when its row is inactive or
                        // outside validCodes.
                        Criteria criteria = createBaseCriteria(session, (Class) getContextData().get("lookupType"),false);
                        criteria.add(Expression.eq("code", (String) getContextData().get("code")));
                        // get the first thing from the result set of the query
                        Iterator iter = criteria.list().iterator();
                        // All matching rows are loaded and the first is kept. With duplicate codes
                        // and no ordering, the database decides which one that is.
                        return iter.hasNext() ? iter.next() : null;
                    }
                };
                lookupObj = (AbstractLookup) getHibernateTemplate().execute(callback);
            }
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get the lookup by code.  \n LookupType = " + lookupType.getName()
                + ", code = " + code + ".\n exception = " + e.getMessage(), e);
        }
        return lookupObj;
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLookup getByDescription(Class lookupType, String description) throws DAOException {
        try {
                Map contextData = new HashMap();
                contextData.put("lookupType", lookupType);
                contextData.put("description", description);
                
                HibernateCallback callback = new AbstractDAOAction(contextData) {
                    public Object execute(Session session) {
                        // Rows are filtered by active and validCodes, then the description is
                        // matched as a case-insensitive prefix: "ari" finds "Arizona" and
                        // "ARIZONA". A '%' or '_' in the input also acts as a wildcard, and null
                        // becomes the pattern "null%".
                        Criteria criteria = createBaseCriteria(session, (Class) getContextData().get("lookupType"));
                        //add auto wildcard for matching to make sure partial works right
                        criteria.add(Expression.ilike("description", (String) getContextData().get("description") + "%"));

                        // get the list of rows
                        // get the first match
                        //
                        Iterator iter = criteria.list().iterator();
                        // Several rows can share a prefix ("New" matches many). The first in
                        // database order is returned, or null if none match.
                        return iter.hasNext() ? iter.next() : null;
                    }
                };

                return (AbstractLookup) getHibernateTemplate().execute(callback);
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get the lookup by description.  \n LookupType = " + lookupType.getName()
                + ", description = " + description + ".\n exception = " + e.getMessage(), e);
        }
     }
    
    /**
     * {@inheritDoc}
     */
    public AbstractLookup getByName(Class lookupType, String name) throws DAOException {
        try {
            Map contextData = new HashMap();
            contextData.put("lookupType", lookupType);
            contextData.put("name", name);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
                public Object execute(Session session) {
                    // Same filters and prefix rule as getByDescription, applied to the name
                    // property.
                    Criteria criteria = createBaseCriteria(session, (Class) getContextData().get("lookupType"));
                    //add auto wildcard for matching to make sure partial works right
                    criteria.add(Expression.ilike("name", (String) getContextData().get("name") + "%"));

                    // get the list of rows
                    // get the first match
                    //
                    Iterator iter = criteria.list().iterator();
                    return iter.hasNext() ? iter.next() : null;
                }
            };

            return (AbstractLookup) getHibernateTemplate().execute(callback);
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get the lookup by description.  \n LookupType = " + lookupType.getName()
                    + ", description = " + name + ".\n exception = " + e.getMessage(), e);
        }
     }
        

    /**
     * @return the sortByColumnName
     */
    private String getSortByColumnName() {
        return sortByColumnName;
    }

    /**
     * Used to define a sort column for the entity.  Not needed if no sort desired.
     * 
     * @param sortByColumnName the sortByColumnName to set
     */
    public void setSortByColumnName(String sortByColumnName) {
        this.sortByColumnName = sortByColumnName;
    }

    /**
     * Indicates whether the sort will be in reverse or not.
     * 
     * @return the reverseSort
     */
    private boolean isReverseSort() {
        return reverseSort;
    }

    /**
     * Used to indicate whether the sort is in reverse order or not.
     * 
     * @param reverseSort the reverseSort to set
     */
    public void setReverseSort(boolean reverseSort) {
        this.reverseSort = reverseSort;
    }

    /**
     * Indicates whether inactive rows will be filtered or not.
     * 
     * @return the filterInactiveRows
     */
    private boolean isFilterInactiveRows() {
        return filterInactiveRows;
    }

    /**
     * Used to indicate whether the inactive rows will be filtered or not.
     * 
     * @param filterInactiveRows the filterInactiveRows to set
     */
    public void setFilterInactiveRows(boolean filterInactiveRows) {
        this.filterInactiveRows = filterInactiveRows;
    }

	public List getValidCodes() {
		return validCodes;
	}

	public void setValidCodes(List validCodes) {
		this.validCodes = validCodes;
	}
    
}
