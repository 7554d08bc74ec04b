/*
 * Adapts a ZDP segment to the relation meta data a builder reads. Simple fields pass through as
 * strings, while the name and SSN are wrapped in their own meta data objects.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.builder.entity.RelationMetaData;
import gov.va.med.esr.common.builder.entity.SSNMetaData;
import gov.va.med.fw.hl7.segment.ZDP;

/**
 * Reads a relation (spouse or dependent) from a ZDP. Every getter returns null when zdp is null.
 */
public class RelationMetaDataFromZDP extends AbstractMetaData implements RelationMetaData {
	/**
	 * May be null; each getter checks it before reading.
	 */
	private ZDP zdp;

	public RelationMetaDataFromZDP(ZDP zdp) {
		this.zdp = zdp;
	}

	public String getDOB() {
		return (zdp == null) ? null : zdp.getDOB();
	}
	public String getGender() {
		return (zdp == null) ? null : zdp.getGender();
	}
	public NameMetaData getName() {
		// The name field is split with the delimiters the segment itself carries rather than fixed
		// ones, through the inherited getNameMetaData.
		return (zdp == null) ? null : getNameMetaData(zdp.getName(), zdp.getRepeatDelimiter(), zdp.getComponentDelimiter());
	}
	public SSNMetaData getSsn() {
		// Each call makes a new SSN wrapper over the same ZDP.
		return (zdp == null) ? null : new SSNMetaDataFromZDP(zdp);
	}
	public String getStartDate() {
		return (zdp == null) ? null : zdp.getStartDate();
	}
	public String getEndDate() {
		return (zdp == null) ? null : zdp.getEndDate();
	}
	public String getRelationship() {
		return (zdp == null) ? null : zdp.getRelationship();
	}
}
