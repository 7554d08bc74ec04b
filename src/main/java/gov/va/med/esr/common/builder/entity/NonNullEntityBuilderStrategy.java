package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.datatype.metadata.AbstractDataTypeMetaData;
import gov.va.med.esr.common.builder.datatype.metadata.SimpleTypeMetaData;

/** 
 * This class implements the EntityBuilderStrategy to identify null value to be
 * built
 */
public class NonNullEntityBuilderStrategy implements EntityBuilderStrategy
{

  /**
   * Determines if the data values indicate the model value to be deleted
   * @param data the data to evaluate
   * @return whether the model value should be deleted
   */
  public boolean shouldDelete(AbstractDataTypeMetaData data)
  {
    // A missing data type value, and only that, marks the model value for deletion.
    return data == null;
  }

  /**
   * Determines if the data values indicate the model value to be deleted
   * @param data the data to evaluate
   * @return whether the model value should be deleted
   */
  public boolean shouldDelete(String data)
  {
    // Only the empty string marks deletion; null and any other text, including whitespace, do not.
    return "".equals(data);
  }

  /**
   * Determines if a model value should be created
   * @param data the data to evaluate
   * @return whether the model value should be created
   */
  public boolean shouldKeep(SimpleTypeMetaData data)
  {
    return data != null && "".equals(data.getValue()) ;
  }

  /**
   * Determines if a model value should be created
   * @param data the data to evaluate
   * @return whether the model value should be created
   */
  public boolean shouldKeep(String data)
  {
    return data == null;
  }

  /**
   * Determines if a model value should be created
   * @param data the data to evaluate
   * @return whether the model value should be created
   */
  public boolean shouldKeep(Object data)
  {
    // Any non-null object is kept.
    return data != null;
  }
}
