package gov.va.med.esr.common.persistent.ee;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.Date;
import java.util.Set;

/**
 * Looks up EGTSetting records: the one in effect now, the one in effect at a given date, and those
 * not yet in effect.
 */
public interface EGTSettingDAO extends DAOOperations {
    
    /**
     * Gets the currently active (if any) EGTSettings
     * @return
     * @throws DAOException 
     */
    EGTSetting getActive() throws DAOException;
    
    /**
     * Gets the EGTSetting for the provided date.
     * @param asOfDate
     * @return
     * @throws DAOException
     */
    EGTSetting getActive(Date asOfDate) throws DAOException;
    
    /**
     * Gets any future EGTSettings.
     * @return
     * @throws DAOException 
     */
    Set getFutureEGTSettings() throws DAOException;
}
