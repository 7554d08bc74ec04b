/*
 * Models a service's technology as an int code backed by shared instances, with fromInt and
 * fromString resolving codes or case-insensitive names to those instances and toString returning
 * the name. UpdateServiceCommand passes a user's typed text through fromString, so any entry it
 * does not recognise becomes UNKNOWN. Equality and hashing rest on the code alone, so separately
 * built or deserialized instances with the same code match the constants.
 */
package gov.va.med.soa.utils.enum_;

import java.io.Serializable;

public class TechnologyType implements Serializable
{
  /**
   * Fixed stream version id, so serialized instances still load as long as the class keeps this
   * value.
   */
  static final long serialVersionUID = 24140228177465668L;

  // Integer representations of the type of technology a service is.
  public static final int _UNKNOWN = -1;
  public static final int _JMS = 0;
  public static final int _EJB_REMOTE = 1;
  public static final int _EJB_LOCAL = 2;
  public static final int _POJO = 3;
  public static final int _WEB_SERVICE = 4;
  public static final int _VITRIA_BW = 5;

  // Representations of the type of technology a service is.
  private static final String _UNKNOWN_STR = "UNKNOWN";
  private static final String _JMS_STR = "JMS";
  private static final String _EJB_REMOTE_STR = "RemoteEJB";
  private static final String _EJB_LOCAL_STR = "LocalEJB";
  private static final String _POJO_STR = "POJO";
  private static final String _WEB_SERVICE_STR = "WebService";


  // The different types that exist.
  public static TechnologyType UNKNOWN = new TechnologyType(_UNKNOWN);
  public static TechnologyType JMS = new TechnologyType(_JMS);
  public static TechnologyType EJB_REMOTE = new TechnologyType(_EJB_REMOTE);
  public static TechnologyType EJB_LOCAL = new TechnologyType(_EJB_LOCAL);
  public static TechnologyType POJO = new TechnologyType(_POJO);
  public static TechnologyType WEB_SERVICE = new TechnologyType(_WEB_SERVICE);


 // Implementation

  /** The current type of technology of the services. */
  private int currentTechnologyType;

  /**
   * Leaves the code at int's default of 0, which toString and equals treat as JMS until
   * setTechnologyType changes it.
   */
  public TechnologyType()
  {
  }

  private TechnologyType(int technologyType)
  {
    currentTechnologyType = technologyType;
  }

  public String toString() {

    // Codes with no case here, including -1, fall through to the UNKNOWN name.
    switch (currentTechnologyType)
    {
      case _JMS:
        return _JMS_STR;
      case _EJB_REMOTE:
        return _EJB_REMOTE_STR;
      case _EJB_LOCAL:
        return _EJB_LOCAL_STR;
      case _POJO:
        return _POJO_STR;
      case _WEB_SERVICE:
        return _WEB_SERVICE_STR;
    }
    return _UNKNOWN_STR;
  }
  
  /**
   * Unlisted codes map to UNKNOWN; for example fromInt(9) returns UNKNOWN.
   */
  public static TechnologyType fromInt(int technologyTypeID)
  {
    switch (technologyTypeID)
    {
      case _JMS:
        return TechnologyType.JMS;
      case _EJB_REMOTE:
        return TechnologyType.EJB_REMOTE;
      case _EJB_LOCAL:
        return TechnologyType.EJB_LOCAL;
      case _POJO:
        return TechnologyType.POJO;
      case _WEB_SERVICE:
        return TechnologyType.WEB_SERVICE;
      default:
        return TechnologyType.UNKNOWN;
    }
  }

  /**
   * Comparisons ignore case, so "remoteejb" yields EJB_REMOTE; null or unmatched text returns
   * UNKNOWN instead of throwing.
   */
  public static TechnologyType fromString(String technologyTypeDesc)
  {
    if (technologyTypeDesc == null)
    {
      return TechnologyType.UNKNOWN;
    }
    else if (technologyTypeDesc.equalsIgnoreCase(_JMS_STR))
    {
      return TechnologyType.JMS;
    }
    else if (technologyTypeDesc.equalsIgnoreCase(_EJB_REMOTE_STR))
    {
      return TechnologyType.EJB_REMOTE;
    }
    else if (technologyTypeDesc.equalsIgnoreCase(_EJB_LOCAL_STR))
    {
      return TechnologyType.EJB_LOCAL;
    }
    else if (technologyTypeDesc.equalsIgnoreCase(_POJO_STR))
    {
      return TechnologyType.POJO;
    }
    else if (technologyTypeDesc.equalsIgnoreCase(_WEB_SERVICE_STR))
    {
      return TechnologyType.WEB_SERVICE;
    }
    else
    {
      return TechnologyType.UNKNOWN;
    }

  }

  public int value()
  {
    return currentTechnologyType;
  }

  public boolean equals(Object reference)
  {
     if (!(reference instanceof TechnologyType)) return false;
     return this.value() == ((TechnologyType) reference).value();
  }

  /**
   * Uses the code as the hash, matching equals, so equal instances hash alike in sets and maps.
   */
  public int hashCode()
  {
    return value();
  }

  /**
   * Changes only this instance's code; the results of value, toString and equals follow it.
   */
  public void setTechnologyType(int technologyType)
  {
    currentTechnologyType = technologyType;
  }

  public int getTechnologyType()
  {
    return currentTechnologyType;
  }
}
