package gov.va.med.namingdirectory.interfaceobjects;

/**
 * Response containing the VistaLink M Provider representing a VistA instance
 * against the NDS.
 */
public interface VistaLinkMResponse extends NDSResponse,VistaLinkMRequest
{
  /**
   * @param ipAddress the IP Address of the server hosting the
   * VistaLink M Provider
   */
  public void setIPAddress( String ipAddress );

  /**
   * @param portNumber the Port Number of the server hosting the
   * VistaLink M Provider
   */
  public void setPort( long portNumber );

  /**
   * @return the IP Address of the server hosting the
   * VistaLink M Provider
   */
  public String getIPAddress();

  /**
   * @return the Port Number of the server hosting the
   * VistaLink M Provider
   */
  public long getPort();

}
