package com.tridium.crypto.core.cert;

/**
 * Thrown when a certificate chain cannot be validated.
 */
public class ValidationException extends Exception
{
  /**
   * The message gives the reason. The second form also keeps the underlying failure.
   */
  public ValidationException(String message)
  {
    super(message);
  }

  public ValidationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
