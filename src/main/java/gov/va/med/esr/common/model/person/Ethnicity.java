/*
 * Pairs a reported ethnicity type with the method by which it was collected, both held as lookup
 * objects with plain setters. toString prints both after the inherited fields.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.CollectionMethod;
import gov.va.med.esr.common.model.lookup.EthnicityType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The ethnicity a person reported, and how it was collected.
 */
public class Ethnicity extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3517702266424128493L;

	private EthnicityType ethnicityType;
	private CollectionMethod collectionMethod;

	public EthnicityType getEthnicityType() {
		return ethnicityType;
	}

	public void setEthnicityType(EthnicityType ethnicityType) {
		this.ethnicityType = ethnicityType;
	}

	public CollectionMethod getCollectionMethod() {
		return collectionMethod;
	}

	public void setCollectionMethod(CollectionMethod collectionMethod) {
		this.collectionMethod = collectionMethod;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Each lookup prints through its own toString, and a field not yet set appears as
		// ToStringBuilder's null marker.
		builder.append("ethnicityType", ethnicityType).append("collectionMethod", collectionMethod);
	}
}
