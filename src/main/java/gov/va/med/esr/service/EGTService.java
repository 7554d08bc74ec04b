package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.EGTProcessStatistic;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * EGTService
 * 
 */
public interface EGTService extends Serializable {

    /**
     * There are three separate lookups: the current setting, the settings in the returned Set, and
     * the setting active on a given date.
     */
    public EGTSetting getCurrentEGTSetting() throws ServiceException;

    public Set getFutureEGTSettings() throws ServiceException;

    /**
     * The result depends on the date passed in, not on the present time.
     */
    public EGTSetting getActiveEGTSetting( Date activeDate ) throws ServiceException;

    public EGTSetting getEGTSetting( EntityKey key) throws ServiceException;

    /**
     * Stores the setting, if there is not an update in progress.
     */
    public EGTSetting updateEGTSetting(EGTSetting setting) throws ServiceException;

    /**
     * Stopping processing still returns an EGTSetting, so callers get a setting back rather than
     * nothing.
     */
    public EGTSetting stopEGTProcessing() throws ServiceException;
    
    // Relate to EGT Setting History screen on RGUP screen.
    public Set getEGTSettingHistoryChangeTimes(  ) throws ServiceException;
    /**
     * Pairs with the change-times call just above. One lists the change times, and this one loads
     * the history for one ChangeEvent.
     */
    public HistoricalInfo getEGTSettingHistoryByChangeTime( ChangeEvent event ) throws ServiceException;
    
    /**
     * Returns void, so the passed Map is the only parameter through which results can come back.
     * The key List is raw and untyped.
     */
    public void updateEnrollmentWithNewEGTSetting( List affectedVeteranKeys, EGTSetting setting, Map mapResult ) throws ServiceException;
    
    /**
     * Saves an EGT process statistic.
     * 
     * @param stat
     */
    public void saveEGTProcessStatistics(EGTProcessStatistic stat) throws ServiceException;

	/**
	 * This will make the edited version the current version (which pushes off
	 * the previous version)
	 * 
	 * @param egtsetting
	 * @return
	 */
	EGTSetting saveAsCurrentEGTSetting(EGTSetting egtsetting)
			throws ServiceException;

    
}
