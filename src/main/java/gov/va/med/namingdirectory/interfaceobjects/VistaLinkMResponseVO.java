package gov.va.med.namingdirectory.interfaceobjects;

/**
 * Response containing the VistaLink M Provider representing a VistA instance
 * against the NDS.
 */
public class VistaLinkMResponseVO extends VistaLinkMRequestVO
implements VistaLinkMResponse
{
  /**
   * The station number is inherited from VistaLinkMRequestVO, so a response carries the request's
   * key alongside the IP address and port.
   */
  public VistaLinkMResponseVO()
  {
  }

  // =================== Property Setters and Getters ==================

  String ipAddress;

  /**
   * @param ipAddress the IP Address of the server hosting the
   * VistaLink M Provider
   */
  public void setIPAddress( String ipAddress )
  {
    this.ipAddress = ipAddress;
  }

  /**
   * The port is a long that reads 0 until set, and no range check is made on it.
   */
  long portNumber;

  /**
   * @param portNumber the Port Number of the server hosting the
   * VistaLink M Provider
   */
  public void setPort( long portNumber )
  {
    this.portNumber = portNumber;
  }

  /**
   * @return the IP Address of the server hosting the
   * VistaLink M Provider
   */
  public String getIPAddress()
  {
    return ipAddress;
  }

  /**
   * @return the Port Number of the server hosting the
   * VistaLink M Provider
   */
  public long getPort()
  {
    return portNumber;
  }

  // ================ End of Property Setters and Getters ==============

  public String toString()
  {
    StringBuffer objectStringBuffer = new StringBuffer();

    objectStringBuffer.append("VistaLinkMResponseVO:");

    objectStringBuffer.append("\n\tStation Number: ");
    // Reads the inherited package-private field directly, which works because both classes share a
    // package.
    objectStringBuffer.append(stationNumber);
    objectStringBuffer.append("\n\tIP Address: ");
    objectStringBuffer.append(ipAddress);
    objectStringBuffer.append("\n\tPort Number: ");
    objectStringBuffer.append(portNumber);

    return objectStringBuffer.toString();
  }

}
