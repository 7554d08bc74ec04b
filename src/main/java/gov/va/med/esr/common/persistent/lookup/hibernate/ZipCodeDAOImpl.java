/*
 * Builds partly filled ZipCode objects from named Hibernate queries that return rows of columns
 * rather than mapped entities. Each public method binds its arguments inside a callback run by the
 * inherited Hibernate template, optionally caching the query in the inherited region. Once the
 * query has finished, it copies the returned Object arrays into new model objects. Identifier,
 * lookup code and city name are written by reflection with access checks suppressed, so a failure
 * there surfaces as an unchecked RuntimeException rather than a DAOException.
 */
package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.model.lookup.City;
import gov.va.med.esr.common.model.lookup.County;
import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.model.lookup.ZipCode;
import gov.va.med.esr.common.persistent.lookup.ZipCodeDAO;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.model.lookup.AbstractNamedLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Concrete implementation of the ZipCodeDAO using Hibernate.
 * 
 */
public class ZipCodeDAOImpl extends LookupsDAOImpl implements ZipCodeDAO {
    
    private static final long serialVersionUID = 57308331910383004L;

    /**
     * Names of the three named queries; each must be set before the method that uses it is called.
     */
    private String queryNameGetPartialByCode = null;
    
    private String queryNameGetZipCodeByCityState = null;

    private String queryNameGetZipCodeByCity = null;
    
    /**
     * {@inheritDoc}
     */
    public ZipCode getPartialZipCodeByCode(String code) throws DAOException {
        
        try {
            
            Map contextData = new HashMap();
            contextData.put("code", code);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
            
                public Object execute(Session session) {
                    Query query = session.getNamedQuery(queryNameGetPartialByCode);
                    query.setString("code", (String) getContextData().get("code"));
                    if (isCacheQuery()) {
                        query.setCacheable(true);
                        query.setCacheRegion(getCacheRegion());
                    }
                    // Each row is read as an Object array of at least five columns: identifier,
                    // zip code, state name, county name and city name. The loop below treats every
                    // row as one city of the same zip code.
                    return query.list();
                }
            };
            
            List results = this.getHibernateTemplate().executeFind(callback);

            ZipCode zipCode = null;
            // Create and populate the zip code
            if (results.size() == 0) {
                zipCode = null;
            } else {
                zipCode = new ZipCode();
                // The loop covers every row including the first, so the first row yields a city as
                // well as the zip code fields.
                for (int index = 0; index < results.size(); index++) {
                
                    Object[] data = (Object[])results.get(index);
                
                    // Identifier, code, state and county come from the first row only; later rows
                    // contribute just their city column.
                    if (index == 0) {
                        setZipCodeId(zipCode, (BigDecimal)data[0]);
                        // Null text columns become empty strings, so these partial objects never
                        // carry a null code or name.
                        setZipCode(zipCode, ((String) data[1] == null) ? "" : (String) data[1]);

                        // Create a State model
                        State state = new State();
                        // The State and County built here are new objects holding only a name; no
                        // other field of theirs is filled.
                        zipCode.setState(state);
                        state.setName(((String) data[2] == null) ? "" : (String) data[2]);

                        // Create a County model
                        County county = new County();
                        zipCode.setCounty(county);
                        county.setName(((String) data[3] == null) ? "" : (String) data[3]);
                    }

                    // Create a City model
                    City city = new City();
                    // Cities get an identifier equal to their row index, so three rows yield
                    // cities numbered 0, 1 and 2; these values come from row position, not from
                    // the query.
                    setCityId(city, new BigDecimal(index));
                    setCityName(city, ((String) data[4] == null) ? "" : (String) data[4]);
                
                    // Associate the City with the Zip Code
                    zipCode.addCity(city);
                }
            }
            
            return zipCode;
            
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get the list of zip codes by code.", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public List getPartialZipCodeByCityState(String cityName, String stateCode) throws DAOException {

        List returnList = new ArrayList();
        
        try {
            
            Map contextData = new HashMap();
            contextData.put("cityName", cityName);
            contextData.put("stateCode", stateCode);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
            
                public Object execute(Session session) {
                    Query query = session.getNamedQuery(queryNameGetZipCodeByCityState);
                    // The named query must declare parameters called state and city; the state
                    // code argument is bound to state.
                    query.setString("state", (String) getContextData().get("stateCode"));
                    query.setString("city", (String) getContextData().get("cityName"));
                    if (isCacheQuery()) {
                        query.setCacheable(true);
                        query.setCacheRegion(getCacheRegion());
                    }
                    return query.list();
                }
            };
            
            // Each row becomes one ZipCode with only identifier and code filled from the first two
            // columns; no rows give an empty list, never null.
            List results = this.getHibernateTemplate().executeFind(callback);
            for (int index = 0; index < results.size(); index++) {
                ZipCode zipCode = new ZipCode();
                // Create and populate the zip code model
                Object[] data = (Object[])results.get(index);
                setZipCodeId(zipCode, (BigDecimal)data[0]);
                setZipCode(zipCode, ((String) data[1] == null) ? "" : (String) data[1]);

                returnList.add(zipCode);
            }
            return returnList;
            
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get the list of zip codes by city name and state name.", e);
        }
    }
    
    
    /**
     * {@inheritDoc}
     */
    public List getPartialZipCodeByCity(String cityName) throws DAOException {

        List returnList = new ArrayList();
        
        try {
            
            Map contextData = new HashMap();
            contextData.put("cityName", cityName);
            
            HibernateCallback callback = new AbstractDAOAction(contextData) {
            
                public Object execute(Session session) {
                    Query query = session.getNamedQuery(queryNameGetZipCodeByCity);
                    query.setString("city", (String) getContextData().get("cityName"));
                    if (isCacheQuery()) {
                        query.setCacheable(true);
                        query.setCacheRegion(getCacheRegion());
                    }
                    return query.list();
                }
            };
            
            // As in the city-and-state search, each row fills only identifier and code, and an
            // empty result gives an empty list.
            List results = this.getHibernateTemplate().executeFind(callback);
            for (int index = 0; index < results.size(); index++) {

                ZipCode zipCode = new ZipCode();
                
                // Create and populate the zip code model
                Object[] data = (Object[])results.get(index);
                setZipCodeId(zipCode, (BigDecimal)data[0]);
                setZipCode(zipCode, ((String) data[1] == null) ? "" : (String) data[1]);
                
                returnList.add(zipCode);
            }
            return returnList;
            
        }
        catch (HibernateException e) {
            throw new DAOException("Failed to get the list of zip codes by city name.", e);
        }
    }
    
    
    /**
     * @return the queryNameGetPartialByCode
     */
    public String getQueryNameGetPartialByCode() {
        return queryNameGetPartialByCode;
    }

    /**
     * @param queryNameGetPartialByCode the queryNameGetPartialByCode to set
     */
    public void setQueryNameGetPartialByCode(String queryNameGetPartialByCode) {
        this.queryNameGetPartialByCode = queryNameGetPartialByCode;
    }

    /**
     * @return the queryNameGetZipCodeByCityState
     */
    public String getQueryNameGetZipCodeByCityState() {
        return queryNameGetZipCodeByCityState;
    }

    /**
     * @param queryNameGetZipCodeByCityState the queryNameGetZipCodeByCityState to set
     */
    public void setQueryNameGetZipCodeByCityState(String queryNameGetZipCodeByCityState) {
        this.queryNameGetZipCodeByCityState = queryNameGetZipCodeByCityState;
    }

    /**
     * @return the queryNameGetZipCodeByCity
     */
    public String getQueryNameGetZipCodeByCity() {
        return queryNameGetZipCodeByCity;
    }

    /**
     * @param queryNameGetZipCodeByCity the queryNameGetZipCodeByCity to set
     */
    public void setQueryNameGetZipCodeByCity(String queryNameGetZipCodeByCity) {
        this.queryNameGetZipCodeByCity = queryNameGetZipCodeByCity;
    }
    
    /**
     * Calls setIdentifier as declared on AbstractLookup itself, since getDeclaredMethod does not
     * search other classes; setAccessible lets it run whatever its visibility.
     */
    private void setZipCodeId(ZipCode zipCode, BigDecimal id) {
        
        try {
            
            Class clazz = Class.forName(AbstractLookup.class.getName());
            Method method = clazz.getDeclaredMethod("setIdentifier",
                    new Class[] {BigDecimal.class});
            method.setAccessible(true);
            method.invoke(zipCode, new Object[]{id});

        } catch (Exception e) {
            // Any reflection failure, including an exception thrown by the setter, becomes an
            // unchecked exception that passes through the callers' HibernateException handler.
            throw new RuntimeException("Unable to set zip code identifier.", e);
        }
    }

    /**
     * Writes the code twice, to the zipCode property and to the inherited lookup code, so both
     * fields hold the same value.
     */
    private void setZipCode(ZipCode zipCode, String code) {
        
        try {
            // set the zip code property
            zipCode.setZipCode(code);
            
            // set the lookup code as well
            Class clazz = Class.forName(AbstractLookup.class.getName());
            Method method = clazz.getDeclaredMethod("setCode",
                    new Class[] {String.class});
            method.setAccessible(true);
            method.invoke(zipCode, new Object[]{code});
            
        } catch (Exception e) {
            throw new RuntimeException("Unable to set zipcode code.", e);
        }
    }

    /**
     * Same reflective setIdentifier call as for zip codes, applied to a City with its row-index
     * identifier.
     */
    private void setCityId(City city, BigDecimal id) {

        try {
            
            Class clazz = Class.forName(AbstractLookup.class.getName());
            Method method = clazz.getDeclaredMethod("setIdentifier",
                    new Class[] {BigDecimal.class});
            method.setAccessible(true);
            method.invoke(city, new Object[]{id});

        } catch (Exception e) {
            throw new RuntimeException("Unable to set city identifier.", e);
        }
    }

    private void setCityName(City city, String cityName) {

        try {
            
            // The name setter is looked up on AbstractNamedLookup, not AbstractLookup, because
            // getDeclaredMethod only finds methods declared on the class it is asked.
            Class clazz = Class.forName(AbstractNamedLookup.class.getName());
            Method method = clazz.getDeclaredMethod("setName",
                    new Class[] {String.class});
            method.setAccessible(true);
            // An exception thrown inside setName arrives wrapped in an InvocationTargetException
            // and is rewrapped like any other failure.
            method.invoke(city, new Object[]{cityName});

        } catch (Exception e) {
            throw new RuntimeException("Unable to set city name.", e);
        }
        
    }
    
}
