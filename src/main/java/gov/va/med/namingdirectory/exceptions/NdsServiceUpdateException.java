/*
 * Subtype of NdsServiceException holding nothing extra; each constructor forwards its message,
 * nested throwable or both unchanged, so a catch for NdsServiceException also catches it.
 */
package gov.va.med.namingdirectory.exceptions;

/**
 * Exception extending from NdsServiceException, used by the
 * NamingDirectory service.
 */
public class NdsServiceUpdateException extends NdsServiceException
{

  public NdsServiceUpdateException()
  {
  }

  public NdsServiceUpdateException(String msg)
  {
    super(msg);
  }

  public NdsServiceUpdateException(Throwable nestedException)
  {
    super(nestedException);
  }

  public NdsServiceUpdateException(String msg, Throwable nestedException)
  {
    super(msg, nestedException);
  }

}
