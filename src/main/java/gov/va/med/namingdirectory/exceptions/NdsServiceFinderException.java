/*
 * Subtype of NdsServiceException with no fields of its own; every constructor passes its message,
 * nested throwable or both unchanged, so NdsServiceException handlers also catch it.
 */
package gov.va.med.namingdirectory.exceptions;

/**
 * Exception extending from NdsServiceException, used by the
 * NamingDirectory service.
 */
public class NdsServiceFinderException extends NdsServiceException
{

  public NdsServiceFinderException()
  {
  }

  public NdsServiceFinderException(String msg)
  {
    super(msg);
  }

  public NdsServiceFinderException(Throwable nestedException)
  {
    super(nestedException);
  }

  public NdsServiceFinderException(String msg, Throwable nestedException)
  {
    super(msg, nestedException);
  }

}
