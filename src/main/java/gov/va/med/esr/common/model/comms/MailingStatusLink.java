/*
 * Pairs a comms log entry with a mailing status lookup value; both ends are plain references set
 * by callers, and neither is checked for null.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Links one comms log entry to one mailing status it reached.
 */
public class MailingStatusLink extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4867291015472379826L;

	/**
	 * Holds the whole entry object rather than its id.
	 */
	private CommsLogEntry commsLog;

	private ComMailingStatusType mailingStatus;

	public CommsLogEntry getCommsLog() {
		return commsLog;
	}

	public void setCommsLog(CommsLogEntry commsLog) {
		this.commsLog = commsLog;
	}

	public ComMailingStatusType getMailingStatus() {
		return mailingStatus;
	}

	public void setMailingStatus(ComMailingStatusType mailingStatus) {
		this.mailingStatus = mailingStatus;
	}
}
