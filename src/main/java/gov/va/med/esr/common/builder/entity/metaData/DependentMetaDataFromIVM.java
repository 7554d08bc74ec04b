/*
 * Presents an IVM dependent record through the dependent metadata interface. The relationship is
 * read straight from the wrapped DependentInfo, the incapable-of-self-support value is never
 * supplied, and the Dependent entity is simply held for the caller that builds it.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.DependentMetaData;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.service.external.person.DependentInfo;

/**
 * Wrapper object for Dependent data record from an IVM dependent info.
 */
public class DependentMetaDataFromIVM
	extends RelationMetaDataFromIVM implements DependentMetaData {
	private Dependent entity;
	private DependentInfo ivmDepInfo;

	public DependentMetaDataFromIVM(DependentInfo depInfo) {
		super (depInfo);
		// The same record also goes to the superclass. Keeping it here lets getRelationship read
		// it, and that getter returns null when the record is null.
		this.ivmDepInfo = depInfo; 
	}

	public Dependent getEntity() {
		return this.entity;
	}
	public void setEntity(Dependent entity) {
		this.entity = entity;
	}

	public String getIncapableOfSelfSupport() {
		return null;
	}
	public String getRelationship() {
		return (this.ivmDepInfo == null) ? null : this.ivmDepInfo.getRelationship();
	}
}
