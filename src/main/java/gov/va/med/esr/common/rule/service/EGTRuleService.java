package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * The rule service inteface to process the egt 
 *
 */
public interface EGTRuleService extends Serializable {
    
	/**
     * Processes and verifies the incoming egt setting with the existing one
     * 
     * @param incomingEGT the incoming egt setting
     * @param existingEGT the existing egt setting
     *
     * @return the egt setting
     *
     * @throws ServiceException if a processing error occurs
     * 
     */
	public EGTSetting processEGT(EGTSetting incomingEGT, EGTSetting existingEGT)
	throws ServiceException;
	
	 /**
     * Manages the egt whether to set/update the existing one
     * 
     * @param scheduledEGT the scheduled egt setting
     * @param activeEGT the active egt setting
     *
     * @return the egt setting
     *
     * @throws ServiceException if a processing error occurs
     * 
     */
	public EGTSetting manageEGT(EGTSetting scheduledEGT, EGTSetting activeEGT)
    throws ServiceException;
}
