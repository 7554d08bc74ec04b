/*
 * Subtype of NdsServiceException that adds no state: each constructor forwards its message, nested
 * throwable or both unchanged, so a catch for NdsServiceException also catches it.
 */
package gov.va.med.namingdirectory.exceptions;

/**
 * Exception extending from NdsServiceException, used by the
 * NamingDirectory service.
 */
public class NdsServiceCreateException extends NdsServiceException
{

  public NdsServiceCreateException()
  {
  }

  public NdsServiceCreateException(String msg)
  {
    super(msg);
  }

  public NdsServiceCreateException(Throwable nestedException)
  {
    super(nestedException);
  }

  public NdsServiceCreateException(String msg, Throwable nestedException)
  {
    super(msg, nestedException);
  }

}
