package gov.va.med.namingdirectory.interfaceobjects;

/**
 * Request to retrieve a VistaLink M Provider representing a VistA instance
 * against the NDS.
 */
public class VistaLinkMRequestVO implements VistaLinkMRequest
{
  /**
   * The station number stays null until setStationNumber is called.
   */
  public VistaLinkMRequestVO()
  {
  }

  // =================== Property Setters and Getters ==================

  String stationNumber;

  /**
   * @param stationNumber the Station Number for the VistA of interest
   */
  public void setStationNumber( String stationNumber )
  {
    this.stationNumber = stationNumber;
  }

  /**
   * @return the Station Number for the VistA of interest
   */
  public String getStationNumber()
  {
    return stationNumber;
  }

  // ================ End of Property Setters and Getters ==============

  public String toString()
  {
    // Output is a header line, then one tab-indented field per line. A null station number appears
    // as the text null.
    StringBuffer objectStringBuffer = new StringBuffer();

    objectStringBuffer.append("VistaLinkMRequestVO:");

    objectStringBuffer.append("\n\tStation Number: ");
    objectStringBuffer.append(stationNumber);

    return objectStringBuffer.toString();
  }

}
