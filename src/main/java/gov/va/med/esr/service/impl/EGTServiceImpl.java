/*
 * Manages EGT settings: it reads the active, future or keyed setting, saves edits after the EGT
 * rule service reconciles them, promotes a setting to current, and reads setting history. It also
 * drives the batch side: updateEnrollmentWithNewEGTSetting recalculates each listed person's
 * enrollment under a new setting, tallies not-enrolled persons per facility into a map the caller
 * supplies, and saves each person. stopEGTProcessing interrupts the scheduled EGT job. DAO and
 * scheduler failures are rethrown as ServiceException, and all four collaborators are injected by
 * setters and checked in afterPropertiesSet.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.EGTProcessStatistic;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentCategory;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.persistent.ee.EGTSettingDAO;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.EGTService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.scheduling.SchedulingService;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.quartz.JobDetail;
import org.quartz.SchedulerException;

/**
 * @see gov.va.med.esr.service.EGTService
 */
public class EGTServiceImpl extends AbstractRuleAwareServiceImpl implements
        EGTService {
    private static final long serialVersionUID = 8932467141395519860L;
    private EGTSettingDAO egtDAO = null;
    private HistoryDAO egtHistoryDAO = null;
    private SchedulingService schedulingService = null;
    /**
     * Identifies the scheduled EGT batch job that stopEGTProcessing interrupts.
     */
    private JobDetail egtJobDetail = null;

    public void afterPropertiesSet() throws Exception {
        super.afterPropertiesSet();

        Validate.notNull(this.egtDAO, "EGTSettingDAO is required");
        Validate.notNull(this.egtHistoryDAO, "HistoryDAO is required");
        Validate.notNull(this.schedulingService, "SchedulingService is required");
        Validate.notNull(this.egtJobDetail, "EGT process JobDetail is required");
    }

    /**
     * @see gov.va.med.esr.service.EGTService#getCurrentEGTSetting()
     */
    public EGTSetting getCurrentEGTSetting() throws ServiceException {
        EGTSetting egt = null;
        try {
            // The no-argument getActive gives the current setting; getActiveEGTSetting passes a
            // date to the same DAO for an as-of lookup.
            egt = egtDAO.getActive();
        } catch (DAOException ex) {
            throw new ServiceException("Failed to getActiveEGTSetting by date", ex);
        }

        return egt;
    }

    /**
     * @see gov.va.med.esr.service.EGTService#getFutureEGTSettings()
     */
    public Set getFutureEGTSettings() throws ServiceException {
        try {
            return egtDAO.getFutureEGTSettings();
        } catch (DAOException ex) {
            throw new ServiceException("Failed to getActiveEGTSetting by date", ex);
        }
    }

    /**
     * Get an EGTSetting by activation date.
     */
    public EGTSetting getActiveEGTSetting(Date asOf) throws ServiceException {
        EGTSetting egt = null;
        try {
            egt = egtDAO.getActive(asOf);
        } catch (DAOException ex) {
            throw new ServiceException("Failed to getActiveEGTSetting by date: "
                    + asOf, ex);
        }

        return egt;
    }

    /**
     * @see gov.va.med.esr.service.EGTService#getEGTSetting(EntityKey entityKey)
     */
    public EGTSetting getEGTSetting(EntityKey key) throws ServiceException {
        try {
            return (EGTSetting) getEgtDAO().getByKey(key);
        } catch (DAOException ex) {
            throw new ServiceException("Error loading EGTSetting using the key. ",
                    ex);
        }
    }

    /**
     * @see gov.va.med.esr.service.EGTService#updateEGTSetting(gov.va.med.esr.common.model.ee.EGTSetting)
     */
    public EGTSetting updateEGTSetting(EGTSetting egt) throws ServiceException {
        // A null egt fails fast with IllegalArgumentException from Validate, before any DAO
        // access.
        Validate.notNull(egt, "EGTSetting must not be null.");
        EGTSetting onFile = null;
        try {
            // A keyed setting is reloaded so edits apply to the stored copy; an unkeyed one starts
            // from a fresh EGTSetting, which makes this method serve both insert and update.
            onFile = egt.getEntityKey() != null ? this.getEGTSetting(egt
                    .getEntityKey()) : new EGTSetting();
            ensureEntityChanged(egt, onFile);
            // handle operations
            getEgtRuleService().manageEGT(egt, onFile);
            // onFile, not the argument, is saved and returned, so callers must use the returned
            // object to see what was persisted.
            getEgtDAO().saveObject(onFile);
        } catch (DAOException ex) {
            throw new ServiceException("Error persisting EGTSetting Object.", ex);
        }

        return onFile;
    }

    /**
     * @see gov.va.med.esr.service.EGTService#stopEGTProcessing()
     */
    public EGTSetting stopEGTProcessing() throws ServiceException {
        try {
            // Interrupts the running job only; the setting returned afterwards is re-read from the
            // DAO and is not altered here.
            this.schedulingService.interrupt(this.egtJobDetail);
        } catch (SchedulerException ex) {
            throw new ServiceException("Error in interrupting EGTSetting batch process.",
                    ex);
        }

        return getCurrentEGTSetting();
    }

    /**
     * @see gov.va.med.esr.service.EGTService#getEGTSettingHistoryChangeTimes()
     */
    public Set getEGTSettingHistoryChangeTimes() throws ServiceException {
        try {
            return egtHistoryDAO.getHistoryChangeTimes(null);
        } catch (DAOException e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * @see gov.va.med.esr.service.EGTService#getEGTSettingHistoryByChangeTime(ChangeEvent)
     */
    public HistoricalInfo getEGTSettingHistoryByChangeTime(ChangeEvent changeEvent)
            throws ServiceException {
        try {
            return egtHistoryDAO.getHistoryByChangeTime(changeEvent);
        } catch (DAOException e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }

    public void updateEnrollmentWithNewEGTSetting(List veteranIds,
            EGTSetting newSetting, Map siteStats) throws ServiceException {
        Person onFile = null;
        // Each id must be a BigDecimal person id; any other element type fails with
        // ClassCastException.
        for (int v = 0; v < veteranIds.size(); v++) {
            final PersonEntityKey key = new PersonIdEntityKeyImpl(
                    (BigDecimal) veteranIds.get(v));
            onFile = getPersonService().getPerson(key);

            // Enrollment is recalculated against newSetting, and the returned person, not onFile,
            // is the one counted, passed to post events and saved.
            Person calculated = getEnrollmentRuleService().determineEnrollment(
                    onFile, newSetting);

            EnrollmentDetermination enrollment = calculated
                    .getEnrollmentDetermination();
            // A missing determination or status leaves category null, and such persons are saved
            // but not counted.
            EnrollmentStatus enrollmentStatus = enrollment != null ? enrollment
                    .getEnrollmentStatus() : null;
            EnrollmentCategory category = enrollmentStatus != null ? enrollmentStatus
                    .getEnrollmentCategory()
                    : null;
            if (category != null
                    && EnrollmentCategory.CODE_NOT_ENROLLED.getCode().equals(
                            category.getCode())) {
                // Only persons calculated as not enrolled are tallied, once per site returned for
                // their VPID; e.g. a person known at two sites adds one to each of those
                // facilities' counts.
                Set sites = getPsDelegateService().getSites(
                        calculated.getVPIDEntityKey());

                for (Iterator iter = sites.iterator(); iter.hasNext();) {
                    SiteIdentity siteIdentity = (SiteIdentity) iter.next();
                    incrementSiteCount(siteStats, siteIdentity.getVaFacility());
                }
            }

            // trigger the common post events, then persist the person
            getEventRuleService().handleCommonPostEvents(calculated, false);
            // Post events run before the save, on the calculated person, and every id is saved
            // whatever its category.
            getPersonService().save(calculated);
        }
    }

    /**
     * Keeps per-VAFacility counts in siteStats: a facility seen for the first time maps to 1, and
     * one at 3 becomes 4. The method is synchronized on this service instance, so concurrent
     * callers on the same instance do not interleave the get and the put.
     */
    private synchronized void incrementSiteCount(Map siteStats,
            VAFacility vaFacility) {
        Integer currentCount = (Integer) siteStats.get(vaFacility);
        currentCount = currentCount == null ? new Integer(1) : new Integer(
                currentCount.intValue() + 1);

        siteStats.put(vaFacility, currentCount);
    }

    /**
     * @see gov.va.med.esr.service.EGTService#saveEGTProcessStatistics(gov.va.med.esr.common.model.ee.EGTProcessStatistic)
     */
    public void saveEGTProcessStatistics(EGTProcessStatistic processStatistic)
            throws ServiceException {
        try {
            // The statistic is saved through the EGT settings DAO's generic saveObject; any
            // exception, including runtime ones, becomes ServiceException.
            getEgtDAO().saveObject(processStatistic);
        } catch (Exception ex) {
            throw new ServiceException("Failed to save the current EGTSetting. ",
                    ex);
        }
    }

    /**
     * @see gov.va.med.esr.service.EGTService#saveAsCurrentEGTSetting(gov.va.med.esr.common.model.ee.EGTSetting)
     */
    public EGTSetting saveAsCurrentEGTSetting(EGTSetting egt)
            throws ServiceException {
        EGTSetting currentEgt = null;
        try {
            currentEgt = egtDAO.getActive();
        } catch (DAOException ex) {
            throw new ServiceException("Failed to get current EGTSetting. ", ex);
        }

        // Promotion swaps flags: the active setting becomes not current and disabled and is linked
        // as egt's previous setting, then egt becomes enabled and current.
        currentEgt.setCurrent(Boolean.FALSE);
        currentEgt.setDisable(Boolean.TRUE);
        egt.setPreviousEGT(currentEgt);

        egt.setDisable(Boolean.FALSE);
        egt.setCurrent(Boolean.TRUE);

        try {            
            // The old setting is saved before the new one, as two separate DAO calls, each with
            // its own error message.
            getEgtDAO().saveObject(currentEgt);
        } catch (DAOException ex) {
            throw new ServiceException("Failed to get save existing EGTSetting.",
                    ex);
        }

        try {
            getEgtDAO().saveObject(egt);
        } catch (DAOException ex) {
            throw new ServiceException("Failed to get new EGTSetting.", ex);
        }

        return egt;
    }

    /**
     * Also used internally by getEGTSetting, updateEGTSetting and saveEGTProcessStatistics, so an
     * override changes the DAO those methods use.
     */
    public EGTSettingDAO getEgtDAO() {
        return egtDAO;
    }

    public void setEgtDAO(EGTSettingDAO egtDAO) {
        this.egtDAO = egtDAO;
    }

    public HistoryDAO getEgtHistoryDAO() {
        return egtHistoryDAO;
    }

    public void setEgtHistoryDAO(HistoryDAO egtHistoryDAO) {
        this.egtHistoryDAO = egtHistoryDAO;
    }

    public JobDetail getEgtJobDetail() {
        return egtJobDetail;
    }

    public void setEgtJobDetail(JobDetail egtJobDetail) {
        this.egtJobDetail = egtJobDetail;
    }

    public SchedulingService getSchedulingService() {
        return schedulingService;
    }

    public void setSchedulingService(SchedulingService schedulingService) {
        this.schedulingService = schedulingService;
    }
}
