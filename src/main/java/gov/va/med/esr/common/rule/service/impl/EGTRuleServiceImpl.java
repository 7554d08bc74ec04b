/*
 * Runs the enrollment group threshold flows on a pair of settings and returns the setting that the
 * flow leaves in its result. Only the managed path marks its input as coming from the GUI.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.rule.data.EgtInputData;
import gov.va.med.esr.common.rule.service.EGTRuleService;
import gov.va.med.fw.service.ServiceException;

/**
 * Runs the enrollment group threshold rule flows: the incoming setting against the one on file.
 */
public class EGTRuleServiceImpl extends AbstractRuleFlowServiceImpl implements EGTRuleService {

	private static final long serialVersionUID = -1954512406370786264L;

	public EGTSetting processEGT(EGTSetting incomingEGT, EGTSetting existingEGT) throws ServiceException {
		// The value fireRuleFlow returns is cast back to EgtInputData, and its result setting is
		// the answer.
		return ((EgtInputData) fireRuleFlow("processEGT", new EgtInputData(incomingEGT, existingEGT))).getResultEGTSetting();
	}

	public EGTSetting manageEGT(EGTSetting scheduledEGT, EGTSetting activeEGT) throws ServiceException {
		EgtInputData data = new EgtInputData(scheduledEGT, activeEGT);
		// processEGT never sets this flag, so its input keeps the default.
		data.setDataFromGUI(true);
		return ((EgtInputData) fireRuleFlow("manageEGT", data)).getResultEGTSetting();
	}
}
