package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.ComAACErrorType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Links one comms log entry to one AAC error type. Both references start null and are set only
 * through the setters.
 */
public class AacErrorReasonLink extends AbstractKeyedEntity {
	private static final long serialVersionUID = 2272048051015532578L;

	private CommsLogEntry commsLog = null;

	private ComAACErrorType aacErrorType = null;

	/**
	 * @return the the commsLog
	 */
	public CommsLogEntry getCommsLog() {
		return commsLog;
	}

	/**
	 * @param commsLog
	 *            the commsLog to set
	 */
	public void setCommsLog(CommsLogEntry commsLog) {
		this.commsLog = commsLog;
	}

	/**
	 * @return aac error type
	 */
	public ComAACErrorType getAacErrorType() {
		return aacErrorType;
	}

	/**
	 * @param aacErrorType
	 */
	public void setAacErrorType(ComAACErrorType aacErrorType) {
		this.aacErrorType = aacErrorType;
	}
}
