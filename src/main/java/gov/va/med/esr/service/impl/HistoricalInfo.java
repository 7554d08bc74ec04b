/*
 * Pairs a change event with the entity state after it and before it; the constructor fills all
 * three fields, and since only getters follow, the pairing cannot be altered once built.
 */
package gov.va.med.esr.service.impl;

import java.io.Serializable;

/**
 * The versions of an entity at one change: as it was after the change and as it was before it.
 */
public class HistoricalInfo implements Serializable {

	private static final long serialVersionUID = -2518763021871462331L;

	/**
	 * Any of the three may be null; the constructor checks nothing.
	 */
	private ChangeEvent changeEvent;
	private Object currentVersion;
	private Object previousVersion;

	public HistoricalInfo(ChangeEvent changeEvent, Object currentVersion, Object previousVersion) {
		this.changeEvent = changeEvent;
		this.currentVersion = currentVersion;
		this.previousVersion = previousVersion;
	}

	public ChangeEvent getChangeEvent() {
		return changeEvent;
	}

	public Object getCurrentVersion() {
		return currentVersion;
	}

	public Object getPreviousVersion() {
		return previousVersion;
	}
}
