/*
 * Turns framework values into short UI strings: a lookup becomes its code, or null when absent,
 * and a Boolean becomes "y", "n", or "nd" for null.
 */
package gov.va.med.esr.common.ui.conversion;

import gov.va.med.fw.conversion.ConversionServiceImpl;
import gov.va.med.fw.model.lookup.Lookup;

public class CommonConversionServiceImpl extends ConversionServiceImpl
{
  public static final String Y = "y";
  public static final String N = "n";
  public static final String ND = "nd";  
  
  /**
   * convert a lookup coded item into its code value
   */
  public String getLookupCode(Lookup lookup)
  {
    return lookup == null ? null : lookup.getCode();
  }
  
  public String getYesNoNoData(Boolean flag)
  {
    if (flag == null)
    {
      return ND;
    }
    else
    {
      return flag.booleanValue() ? Y : N;
    }
  }
}
