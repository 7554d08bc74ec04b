/*
 * Reads EGTSetting records through three named Hibernate queries: the setting active now, the one
 * active on a given date, and all future ones. Both getActive methods take the first result and
 * return null when there is none, while getFutureEGTSettings gathers results into a set. Only
 * Spring's DataAccessException is caught and rethrown as DAOException.
 */
package gov.va.med.esr.common.persistent.ee.hibernate;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.persistent.ee.EGTSettingDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.dao.DataAccessException;

public class EGTSettingDAOImpl extends GenericDAOImpl implements EGTSettingDAO {

    private static final long serialVersionUID = 757631389841938318L;

    /**
     * Returns the first active EGTSetting found, or null if there is none.
     * 
     * @see gov.va.med.esr.common.persistent.ee.EGTSettingDAO#getActive()
     */
    public EGTSetting getActive() throws DAOException {
        List results = null;
        try {
            results = super.getHibernateTemplate().findByNamedQuery("egtSettingQuery_FindActive");
            // When the query returns several rows only the first is used, so which setting wins
            // depends on the ordering in the named query.
            return (results != null && (!results.isEmpty())) ? (EGTSetting) results.get(0) : null; 
        }
        catch (DataAccessException e) {
            throw new DAOException("Failed to get current active EGTSetting", e);
        }
        
    }
    
    /**
     * Returns the first EGTSetting active as of the given date, or null if there is none.
     * @return
     * @throws DAOException
     */
    public EGTSetting getActive(Date asOfDate)
    throws DAOException {
        try {
            // The date is bound as the asOfDate parameter without a null check.
            List results = super.getHibernateTemplate().findByNamedQueryAndNamedParam("egtSettingQuery_FindActiveAsOf", "asOfDate", asOfDate);
            return (results != null && (!results.isEmpty())) ? (EGTSetting) results.get(0) : null; 
        }
        catch (DataAccessException e) {
            throw new DAOException("Failed to get current active EGTSetting", e);
        }
    }
    
    /* (non-Javadoc)
     * @see gov.va.med.esr.common.persistent.ee.EGTSettingDAO#getFutureEGTSettings()
     */
    public Set getFutureEGTSettings() throws DAOException {
        // Created before the query so that a null or empty result gives an empty set, never null.
        Set futureEGTs = new HashSet();
        List results = null;
        try {
            results = super.getHibernateTemplate().findByNamedQuery("egtSettingQuery_FindFuture");
            if(results != null) {
                Iterator iter = results.iterator();
                while(iter.hasNext()) {
                    // A HashSet drops entries that compare equal, so the set can hold fewer items
                    // than the query returned.
                    futureEGTs.add((EGTSetting) iter.next());
                }
            }
            return futureEGTs;
        }
        catch (DataAccessException e) {
            throw new DAOException("Failed to get future EGTSettings", e);
        }
    }
}
