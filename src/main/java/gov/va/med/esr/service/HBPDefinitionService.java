/*
 * Declares the operations that add, update and list health benefit plan names and look one up by
 * EntityKey, plus a two-step history read: first the change times for a key, then the details for
 * one ChangeEvent.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.hbp.HealthBenefitPlanName;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.List;
import java.util.Set;

public interface HBPDefinitionService {

	/**
	 * In an interface, "public abstract" is implicit, so these modifiers change nothing.
	 */
	public abstract Set getFullHistoryChangeTimes(EntityKey pk)
            throws ServiceException;

	public abstract HistoricalInfo getFullHistoryByChangeTime(ChangeEvent event)
            throws ServiceException;

	public abstract HealthBenefitPlanName addHealthBenefitPlanName(
            HealthBenefitPlanName planName) throws ServiceException;

	public abstract HealthBenefitPlanName updateHealthBenefitPlanName(
            HealthBenefitPlanName planName) throws ServiceException;
	
    /**
     * This is the only method with a typed collection; getFullHistoryChangeTimes returns a raw
     * Set.
     */
    public abstract List<HealthBenefitPlanName> getAllHealthBenefitPlanNames()
            throws ServiceException;

	public abstract HealthBenefitPlanName getHealthBenefitPlanNameByID(
            EntityKey pk) throws ServiceException;

}
