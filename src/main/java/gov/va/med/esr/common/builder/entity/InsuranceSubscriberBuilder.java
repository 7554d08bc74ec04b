package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.insurance.InsuranceSubscriber;
import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builds an InsuranceSubscriber from name and relationship meta data, reusing the given entity
 * when present.
 */
public class InsuranceSubscriberBuilder extends EntityBuilder
{

  private static final long serialVersionUID = 2010629225153484054L;

  /**
   * Turns relationship codes into InsuredRelationship values.
   */
  private Builder relationshipBuilder;

  public Builder getRelationshipBuilder()
  {
    return relationshipBuilder;
  }

  public void setRelationshipBuilder(Builder relationshipBuilder)
  {
    this.relationshipBuilder = relationshipBuilder;
  }

  public InsuranceSubscriber build(InsuranceSubscriberMetaData metaData)
    throws BuilderException
  {
    InsuranceSubscriber input = metaData.getEntity();

    // Create a new subscriber if necessary
    InsuranceSubscriber output = input == null
                                 ? new InsuranceSubscriber()
                                 : input;

    transfer(output, metaData);

    return(this.shouldKeep(output))
           ? output
           : null;
  }

  /**
   * Builds a InsuranceSubscriber name
   * @param input the current InsuranceSubscriber name
   * @param metaData the metadata to use to build the InsuranceSubscriber name
   * @return the InsuranceSubscriber name
   * @throws BuilderException
   * */
  private String buildName(String input, NameMetaData metaData)
    throws BuilderException
  {
    if(metaData == null)
    {
      // Missing name meta data leaves the current name unchanged.
      return input;
    }

    // Only the family name is used; the other name parts are ignored.
    return super.build(input, metaData.getFamilyName());
  }

  /**
   * Builds a InsuranceSubscriber relationship
   * @param input the current InsuranceSubscriber relationship
   * @param code code to use to build the InsuranceSubscriber relationship
   * @return InsuranceSubscriber relationship
   * @throws BuilderException
   * */
  private InsuredRelationship buildRelationship(InsuredRelationship input,
    String code)
    throws BuilderException
  {
    // A delete code clears the relationship instead of looking it up.
    return super.shouldDelete(code)
           ? null
           : (InsuredRelationship)super.build(relationshipBuilder, input, code);
  }

  /**
   * Determine whether to keep the specified object
   * @param obj the built object
   * @return boolean indicates whether to keep object
   */
  private boolean shouldKeep(InsuranceSubscriber obj)
  {
    // Kept while either field is set; with both null, build returns null.
    return(obj.getName() != null)
          || (obj.getRelationship() != null);
  }

  /**
   * This method populates the InsuranceSubscriber with data
   * @param input the object to populate
   * @param metaData the metaData to answer the request
   * @throws BuilderException
   */
  private void transfer(InsuranceSubscriber input,
    InsuranceSubscriberMetaData metaData)
    throws BuilderException
  {
    input.setName(buildName(input.getName(), metaData.getName()));
    input.setRelationship(buildRelationship(input.getRelationship(),
      metaData.getRelationship()));
  }

}
