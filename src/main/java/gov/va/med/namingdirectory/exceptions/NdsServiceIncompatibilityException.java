/*
 * Adds no state to NdsServiceException: each of the four constructors forwards the message, nested
 * throwable or both unchanged, so any handler written for NdsServiceException catches this type
 * too.
 */
package gov.va.med.namingdirectory.exceptions;

/**
 * Exception extending from NdsServiceException, used by the
 * NamingDirectory service.
 */
public class NdsServiceIncompatibilityException extends NdsServiceException
{

  public NdsServiceIncompatibilityException()
  {
  }

  public NdsServiceIncompatibilityException(String msg)
  {
    super(msg);
  }

  public NdsServiceIncompatibilityException(Throwable nestedException)
  {
    super(nestedException);
  }

  public NdsServiceIncompatibilityException(String msg, Throwable nestedException)
  {
    super(msg, nestedException);
  }

}
