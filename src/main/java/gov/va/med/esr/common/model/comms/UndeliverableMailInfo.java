/*
 * Plain holder pairing a comms log entry with an address. It is not a keyed entity, has no key of
 * its own, and neither setter checks for null.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.party.Address;

/**
 * A comms log entry of undeliverable mail with the letter address updated since it was sent.
 */
public class UndeliverableMailInfo {
	private CommsLogEntry commsLogEntry;
	private Address updatedAddress;

	public CommsLogEntry getCommsLogEntry() {
		return commsLogEntry;
	}

	public void setCommsLogEntry(CommsLogEntry commsLogEntry) {
		this.commsLogEntry = commsLogEntry;
	}

	public Address getUpdatedAddress() {
		return updatedAddress;
	}

	public void setUpdatedAddress(Address updatedAddress) {
		this.updatedAddress = updatedAddress;
	}
}
