/*
 * Models a service's state as a small int code backed by fixed shared instances; fromInt and
 * fromString map codes or case-insensitive names onto those instances, and toString maps back.
 * Equality and hashing use the code alone, so two instances with the same code, such as a
 * deserialized copy and the constant, compare equal.
 */
package gov.va.med.soa.utils.enum_;

import java.io.Serializable;

public class ServiceStateEnum implements Serializable
{
  static final long serialVersionUID = -7339013824917508945L;

  // Integer representations of the state of a service.
  public static final int _UNKNOWN = -1;
  public static final int _RETIRED = 0;
  public static final int _AVAILABLE = 1;
  public static final int _BALK = 2;

  // Representations of the state of a service.
  private static final String _UNKNOWN_STR = "UNKNOWN";
  private static final String _RETIRED_STR = "RETIRED";
  private static final String _AVAILABLE_STR = "AVAILABLE";
  private static final String _BALK_STR = "BALK";


  // The different types that exist.
  public static ServiceStateEnum UNKNOWN = new ServiceStateEnum(_UNKNOWN);
  public static ServiceStateEnum RETIRED = new ServiceStateEnum(_RETIRED);
  public static ServiceStateEnum AVAILABLE = new ServiceStateEnum(_AVAILABLE);
  public static ServiceStateEnum BALK = new ServiceStateEnum(_BALK);


 // Implementation

  /** The current state of the service. */
  private int currentServiceState;

  private ServiceStateEnum(int serviceState)
  {
    currentServiceState = serviceState;
  }

  public String toString() {

    // Codes without a case here, including -1, fall through to UNKNOWN; the default-constructed
    // state 0 prints RETIRED.
    switch (currentServiceState)
    {
      case _RETIRED:
        return _RETIRED_STR;
      case _AVAILABLE:
        return _AVAILABLE_STR;
      case _BALK:
        return _BALK_STR;
    }
    return _UNKNOWN_STR;
  }

  /**
   * Any code other than 0, 1 or 2 maps to UNKNOWN; for example fromInt(7) returns UNKNOWN.
   */
  public static ServiceStateEnum fromInt(int i)
  {
    switch (i)
    {
      case _RETIRED:
        return ServiceStateEnum.RETIRED;
      case _AVAILABLE:
        return ServiceStateEnum.AVAILABLE;
      case _BALK:
        return ServiceStateEnum.BALK;
      default:
        return ServiceStateEnum.UNKNOWN;
    }
  }

  /**
   * Matching ignores case, so "balk" yields BALK; null or unrecognized text yields UNKNOWN rather
   * than throwing.
   */
  public static ServiceStateEnum fromString(String s)
  {
    if (s == null)
    {
      return ServiceStateEnum.UNKNOWN;
    }
    else if (s.equalsIgnoreCase(_RETIRED_STR))
    {
      return ServiceStateEnum.RETIRED;
    }
    else if (s.equalsIgnoreCase(_AVAILABLE_STR))
    {
      return ServiceStateEnum.AVAILABLE;
    }
    else if (s.equalsIgnoreCase(_BALK_STR))
    {
      return ServiceStateEnum.BALK;
    }
    else
    {
      return ServiceStateEnum.UNKNOWN;
    }

  }

  public int value()
  {
    return currentServiceState;
  }

  public boolean equals(Object reference)
  {
     if (!(reference instanceof ServiceStateEnum)) return false;
     return this.value() == ((ServiceStateEnum) reference).value();
  }

  /**
   * Returns the code itself, so instances that are equal under equals always share a hash.
   */
  public int hashCode()
  {
    return currentServiceState;
  }

  /**
   * Leaves the state at int's default of 0 until setCurrentServiceState is called.
   */
  public ServiceStateEnum()
  {
  }

  public int getCurrentServiceState()
  {
    return currentServiceState;
  }

  public void setCurrentServiceState(int currentServiceState)
  {
    this.currentServiceState = currentServiceState;
  }
}
