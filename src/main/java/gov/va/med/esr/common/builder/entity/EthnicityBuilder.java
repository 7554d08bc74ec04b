/*
 * Builds or updates an Ethnicity from string metadata. build starts from the entity already set on
 * the metadata, or from a new Ethnicity when there is none. transfer then fills the ethnicity type
 * and the collection method through two lookup builders injected by setter. The result is returned
 * only when it ends up with an ethnicity type.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.CollectionMethod;
import gov.va.med.esr.common.model.lookup.EthnicityType;
import gov.va.med.esr.common.model.person.Ethnicity;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Ethnicity class.
 *
 */
public class EthnicityBuilder extends EntityBuilder
{
	private static final long serialVersionUID = -8330493619951900269L;

	private Builder ethnicityTypeBuilder;
	private Builder collectionMethodBuilder;
	/**
	 * @return Returns the collectionMethodBuilder.
	 */
	public Builder getCollectionMethodBuilder() {
		return collectionMethodBuilder;
	}
	/**
	 * @param collectionMethodBuilder The collectionMethodBuilder to set.
	 */
	public void setCollectionMethodBuilder(Builder collectionMethodBuilder) {
		this.collectionMethodBuilder = collectionMethodBuilder;
	}
	/**
	 * @return Returns the ethnicityTypeBuilder.
	 */
	public Builder getEthnicityTypeBuilder() {
		return ethnicityTypeBuilder;
	}
	/**
	 * @param ethnicityTypeBuilder The ethnicityTypeBuilder to set.
	 */
	public void setEthnicityTypeBuilder(Builder ethnicityTypeBuilder) {
		this.ethnicityTypeBuilder = ethnicityTypeBuilder;
	}

	/**
	 * A passed-in entity is changed in place even when this returns null, so the caller may still
	 * hold an ethnicity that was modified but has no type.
	 */
	public Ethnicity build(EthnicityMetaData metaData) throws BuilderException
	{
		Ethnicity input = metaData.getEntity();
		Ethnicity output = (input == null) ? new Ethnicity() : input;

		transfer(output, metaData);

		return (shouldKeep(output)) ? output : null;
	}

	/**
	 * The ethnicity type alone decides whether the result is kept; a collection method without a
	 * type still gives null.
	 */
	private boolean shouldKeep(Ethnicity obj)
	{
		return obj.getEthnicityType() != null;
	}

	private void transfer(Ethnicity input, EthnicityMetaData metaData)
		throws BuilderException
	{
		// Each field goes through the inherited build helper with its own builder, the field's
		// current value and the metadata string, so the current value is the input for that field.
		input.setEthnicityType((EthnicityType)super.build(this.ethnicityTypeBuilder, input.getEthnicityType(), metaData.getEthnicityType()));
		input.setCollectionMethod((CollectionMethod)super.build(this.collectionMethodBuilder, input.getCollectionMethod(), metaData.getCollectionMethod()));
	}
}
