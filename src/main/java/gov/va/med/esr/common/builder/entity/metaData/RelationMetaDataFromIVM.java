/*
 * Adapts an IVM relation info to relation meta data. Only the name is carried over.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.builder.entity.RelationMetaData;
import gov.va.med.esr.common.builder.entity.SSNMetaData;
import gov.va.med.esr.service.external.person.RelationInfo;

/**
 * Reads a relation from an IVM relation info, which carries the name only; the other getters
 * return null.
 */
public class RelationMetaDataFromIVM extends AbstractMetaData implements RelationMetaData {
	private RelationInfo relationInfo;

	public RelationMetaDataFromIVM(RelationInfo relationInfo) {
		this.relationInfo = relationInfo;
	}

	public NameMetaData getName() {
		// Each call makes a new name wrapper over the same relation info. A null info gives no
		// name.
		return (relationInfo == null) ? null : new NameMetaDataFromIVM(relationInfo);
	}
	public String getDOB() {
		// Always null, like the SSN and both dates below, because the IVM info is not read for
		// them.
		return null;
	}
	public String getGender() {
		return null;
	}
	public SSNMetaData getSsn() {
		return null;
	}
	public String getStartDate() {
		return null;
	}
	public String getEndDate() {
		return null;
	}
}
