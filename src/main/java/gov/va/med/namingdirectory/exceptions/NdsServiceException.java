/*
 * Parent of the Create, Finder, Incompatibility and Update Nds exceptions, itself extending
 * CommonServicesException; its four constructors add no state and hand the message, nested
 * throwable or both straight up.
 */
package gov.va.med.namingdirectory.exceptions;

import gov.va.med.soa.utils.exceptions.CommonServicesException;

/**
 * Exception extending from CommonServicesException, used by the
 * NamingDirectory service.
 */
public class NdsServiceException extends CommonServicesException
{

  public NdsServiceException()
  {
  }

  public NdsServiceException(String msg)
  {
    super(msg);
  }

  public NdsServiceException(Throwable nestedException)
  {
    super(nestedException);
  }

  public NdsServiceException(String msg, Throwable nestedException)
  {
    super(msg, nestedException);
  }

}
