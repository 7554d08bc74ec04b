package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.IneligibilityFactorMetaDataFromZIE;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.HL7Message;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder implementation to build an <code>IneligibilityFactor</code> model entity.
 */
public class IneligibilityFactorBuilder extends EntityBuilder
{

  private static final long serialVersionUID = -8507938170328001418L;

  /*
   * Builds a IneligibilityFactor from a HL7Message
   * @param person the person associated with the message
   * @param message the hl7Message containing the ZIE segment
   * @return the built IneligibilityFactor
   * @throws BuilderException to indicate a problem building the IneligibilityFactor
   * @throws InvalidMessageException if the message is not a valid HL7 message
   */
  public IneligibilityFactor build(Person person, HL7Message message) throws
    BuilderException, InvalidMessageException
  {
    // The person's current factor may be null, in which case build creates a new one; otherwise
    // that factor is updated in place.
    IneligibilityFactor ineligibilityFactor = person.getIneligibilityFactor();
    IneligibilityFactorMetaData metaData = new IneligibilityFactorMetaDataFromZIE(
      message.getZIESegment(),
      message.getMSHSegment());
    // Set before building so the builder updates the person's existing factor rather than
    // replacing it.
    metaData.setEntity(ineligibilityFactor);
    return build(metaData);
  }

  /**
   * Builds a IneligibilityFactor based on the IneligibilityFactorMetaData
   * @param metaData the IneligibilityFactorMetaData to use to build the
   * IneligibilityFactor
   * @return IneligibilityFactor object or null if an existing entity[whose changes are now removed] should be still be deleted
   * @throws BuilderException to indicate a problem building the IneligibilityFactor
   */
  public IneligibilityFactor build(IneligibilityFactorMetaData metaData)
    throws BuilderException
  {
    IneligibilityFactor input = metaData.getEntity();

    // Create a new IneligibilityFactor if necessary
    IneligibilityFactor output = input == null
                                 ? new IneligibilityFactor()
                                 : input;

    // Transfer must run before shouldKeep, because shouldKeep tests the ineligible date that
    // transfer has just merged.
    transfer(output, metaData);

    return(this.shouldKeep(output))
           ? output
           : null;
  }

  /**
   * Determine whether to keep the specified object
   * @param obj the built object
   * @return boolean indicates whether to keep object
   */
  private boolean shouldKeep(IneligibilityFactor obj)
  {
    // A factor with no ineligible date is dropped, so build returns null even when an existing
    // entity was passed in.
    return obj.getIneligibleDate() != null;
  }

  /**
   * Transfer data from the specified metaData to the specified input
   * @param input the object to populate
   * @param metaData the data from which to populate
   * @throws BuilderException to indicate a problem building the IneligibilityFactor
   */
  private void transfer(IneligibilityFactor input,
    IneligibilityFactorMetaData metaData)
    throws BuilderException
  {

    // Each field is merged from its current value and the incoming string through the inherited
    // build.
    input.setFacilityReceived(super.build(input.getFacilityReceived(),
                                          metaData.getFacilityReceived()));
    input.setIneligibleDate(super.build(input.getIneligibleDate(),
                                        metaData.getIneligibleDate()));
    input.setReason(super.build(input.getReason(), metaData.getReason()));
    input.setVaroDecision(super.build(input.getVaroDecision(),
                                      metaData.getVARODecision()));

  }
}
