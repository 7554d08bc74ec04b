package gov.va.med.namingdirectory.interfaceobjects;

/**
 * Request to retrieve a VistaLink M Provider representing a VistA instance
 * against the NDS.
 */
public interface VistaLinkMRequest extends NDSRequest
{
  /**
   * @param stationNumber the Station Number for the VistA of interest
   */
  public void setStationNumber( String stationNumber );

  /**
   * @return the Station Number for the VistA of interest
   */
  public String getStationNumber();

}
